package com.melbeno.sociax.android;

import android.os.Message;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * Registers an account bound to the account of another site that reg_data carries (slot 3 the
 * site, 4 its id, 5 its token), off the UI thread, then logs it in; RegisterTask gets the outcome.
 */
final class PrefilledRegisterRunnable implements Runnable {
	final RegisterActivity activity;

	PrefilledRegisterRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Message message = activity.registerTask.obtainMessage();
		try {
			AccessTokenModel token = ((Thinksns) activity.getApplication()).getWeiboDataSet()
					.registerThirdParty(activity.nameInput.getText().toString().trim(),
							activity.emailInput.getText().toString().trim(), activity.sex,
							activity.regData[3], activity.regData[4], activity.regData[5]);
			RegisterRunnable.logIn(activity, token);
			message.arg1 = 1;
		} catch (NetworkException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		} catch (ApiException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		}
		message.sendToTarget();
	}
}
