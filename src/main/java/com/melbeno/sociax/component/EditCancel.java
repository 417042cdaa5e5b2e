/*
 * Builds a horizontal layout of a one-line EditText and a clear button. EditCancelWatcher and
 * EditCancelClickListener are each given this view, and the package-visible editText field and the
 * public show and hide methods are what this class offers them. Callers read the text through
 * getValue.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A one-line text field with a button that clears it; the button shows only while there is text.
 */
public class EditCancel extends LinearLayout {
	EditText editText;
	private ImageButton cancelButton;

	public EditCancel(Context context) {
		super(context);
		init();
	}

	public EditCancel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER_VERTICAL);
		editText = new EditText(getContext());
		editText.setSingleLine(true);
		editText.addTextChangedListener(new EditCancelWatcher(this));
		// A width of 0 with weight 1 gives the field all the width the button leaves.
		addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		cancelButton = new ImageButton(getContext());
		cancelButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		cancelButton.setOnClickListener(new EditCancelClickListener(this));
		addView(cancelButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		// The field starts empty, so the button starts hidden.
		hideCancelButton();
	}

	public String getValue() {
		return editText.getText().toString();
	}

	public void hideCancelButton() {
		cancelButton.setVisibility(GONE);
	}

	public void showCancelButton() {
		cancelButton.setVisibility(VISIBLE);
	}

	/** Keys typed in the field go to the listener. */
	@Override
	public void setOnKeyListener(OnKeyListener listener) {
		// Only the inner field gets the listener; super is not called, so the layout itself keeps
		// none.
		editText.setOnKeyListener(listener);
	}
}
