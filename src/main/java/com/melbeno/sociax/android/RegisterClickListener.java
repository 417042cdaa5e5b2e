package com.melbeno.sociax.android;

import android.view.View;

/**
 * The register screen's right title button: checks the fields and submits.
 */
final class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// This only forwards the tap; the checks and the submit live in the activity's static
		// method.
		RegisterActivity.submitRegister(activity);
	}
}
