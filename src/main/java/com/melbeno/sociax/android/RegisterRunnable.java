/*
 * Subclasses such as PrefilledRegisterRunnable replace only register(), while run and logIn stay
 * shared. The outcome goes back as a Message to the activity's registerResultHandler, with arg1
 * set to 1 or 0 and the error text in obj.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.os.Message;

import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * Registers the account of the register screen's fields off the UI thread (register()), then
 * logs it in; RegisterResultHandler gets the outcome.
 */
class RegisterRunnable implements Runnable {
	final RegisterActivity activity;

	RegisterRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Obtained from the handler, so sendToTarget delivers it on that handler's thread.
		Message message = activity.registerResultHandler.obtainMessage();
		try {
			// logIn runs only after register returns, and an ApiException or NetworkException from
			// either skips arg1 = 1.
			logIn(activity, register());
			message.arg1 = 1;
		} catch (NetworkException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		} catch (ApiException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		}
		// Sent in each case caught here; any other exception leaves run before a message goes out.
		message.sendToTarget();
	}

	AccessTokenModel register() throws ApiException {
		return ((Thinksns) activity.getApplication()).getWeiboDataSet().register(
				activity.nameInput.getText().toString().trim(),
				activity.emailInput.getText().toString().trim(),
				activity.passwordInput.getText().toString().trim(), activity.sex);
	}

	// 注册成功即登录: 取帐号信息, 设为当前用户并保存
	static void logIn(Context activity, AccessTokenModel token)
			throws ApiException, NetworkException {
		AccessTokenModel user = UserRepository.fetchAccessToken(token);
		// The fetched account gets the token and secret from the register reply before it becomes
		// the current user and is saved.
		user.setToken(token.getToken());
		user.setSecret(token.getSecret());
		Thinksns.saveAccessToken(user);
		AccountManager.getInstance(activity).saveUser(user);
	}
}
