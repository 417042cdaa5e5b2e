/*
 * Click handler for an EditCancel clear button: it hides the button, then empties the text.
 */
package com.melbeno.sociax.component;

import android.view.View;

final class EditCancelClickListener implements View.OnClickListener {
	final EditCancel editCancel;

	EditCancelClickListener(EditCancel editCancel) {
		this.editCancel =editCancel;
	}

	public final void onClick(View v) {
		editCancel.hideCancelButton();
		editCancel.editText.setText("");
	}
}
