package com.melbeno.sociax.unit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows in a TextView how many characters are left of the 140 that a text may hold.
 */
public final class WordCount implements TextWatcher {
	private static final int MAX_LENGTH = 140;
	private final TextView countView;

	public WordCount(EditText edit, TextView countView) {
		this.countView = countView;
	}

	public static int getMaxLength() {
		return MAX_LENGTH;
	}

	public void afterTextChanged(Editable s) {
		// Counts UTF-16 chars, so a character outside the BMP takes two. Over the limit the figure
		// goes negative: 145 chars shows -5.
		countView.setText(String.valueOf(MAX_LENGTH - s.length()));
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
