/*
 * Keeps an EditCancel's clear button in step with its text. After every edit the button is shown
 * when the text is non-empty and hidden when it is empty; the other two callbacks do nothing.
 */
package com.melbeno.sociax.component;

import android.text.Editable;
import android.text.TextWatcher;

final class EditCancelWatcher implements TextWatcher {
	final EditCancel editCancel;

	EditCancelWatcher(EditCancel watchedField) {
		editCancel = watchedField;
	}

	public final void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			editCancel.hideCancelButton();
		} else {
			editCancel.showCancelButton();
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
