package com.melbeno.sociax.android;

import android.os.Handler;
import android.os.Message;

import com.melbeno.sociax.android.home.MainGridActivity;

/**
 * Takes the outcome of a register on the UI thread: arg1 1 registered and logged in, so the home
 * grid opens; arg1 0 the server's message in obj.
 */
final class RegisterResultHandler extends Handler {
	final RegisterActivity activity;

	RegisterResultHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// arg1 1 is sent only after both the register and the login went through, so the account
		// is already current here.
		if (message.arg1 == 1) {
			activity.progressDialog.dismiss();
			Thinksns.openActivity(activity, MainGridActivity.class, null);
			// The register screen closes, so back from the home grid doesn't return to the
			// filled-in form.
			activity.finish();
		} else {
			// The dialog stays open with the server's text; obj must be a String.
			activity.progressDialog.showMessage((String) message.obj);
		}
	}
}
