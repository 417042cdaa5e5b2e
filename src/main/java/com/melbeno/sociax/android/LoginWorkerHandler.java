/*
 * Each message reloads the app session and config first, then branches on msg.what: 1 signs in
 * with the data bundle's username and password and stores the account, 2 checks login state, 3
 * checks session validity, and any other code does only the reloads. Replies go through
 * ThinksnsLoginActivity's static loginUiHandler, which must be set before work is posted here. The
 * three caught exception types share one path: send the exception text with arg1 0, clear the
 * current user, then send arg1 1.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.SessionApi;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.exception.SessionException;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * Runs login work off the UI thread and reports results to the login screen's loginUiHandler
 * through arg1: 0 error text, 1 dismiss, 2 logged in, 3 and 4 session checks with arg2 as 0 or 1.
 */
final class LoginWorkerHandler extends Handler {
	/**
	 * Static, so each new handler replaces the context that every instance uses for AccountManager
	 * lookups.
	 */
	static Context appContext = null;

	public LoginWorkerHandler(Looper looper, Context context) {
		super(looper);
		appContext = context;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle loginDataBundle = msg.getData();
		Thinksns thinksns = ThinksnsLoginActivity.authUserStore.getApp();
		WeiboDataSet weiboDataSet = thinksns.getWeiboDataSet();
		thinksns.loadSession();
		thinksns.loadConfig();
		// Two message objects are needed because the error path sends two separate messages, and a
		// Message that has been sent cannot be queued again.
		Message message = new Message();
		Message dismissMessage = new Message();
		try {
			switch (msg.what) {
			case 1:
				// 用户登录
				AccessTokenModel accessToken = weiboDataSet.login(
						loginDataBundle.getString("username"),
						loginDataBundle.getString("password"));
				// The login token is used to fetch the user token model, whose token and secret
				// are then overwritten with the login's own values before it is saved.
				AccessTokenModel userToken = UserRepository
						.fetchAccessToken(accessToken);
				// 重置access token
				userToken.setToken(accessToken.getToken());
				userToken.setSecret(accessToken.getSecret());
				Thinksns.saveAccessToken(userToken);
				// A loginway key of any value wipes all stored accounts first; the username is
				// then added only if absent, so repeat logins add no duplicate.
				AccountManager manager = AccountManager
						.getInstance(appContext);
				// 判断是否从自行输入帐号登录
				if (loginDataBundle.containsKey("loginway")) {
					// 清空原保存的所有帐号
					manager.clearAccounts();
				}
				// 重置保存的账号信息
				manager.saveUser(userToken);
				// 判断账号是否存在
				if (!manager.hasAccount(loginDataBundle
						.getString("username"))) {
					// 保存账号信息
					manager.addAccount(loginDataBundle
							.getString("username"));
				}
				message.arg1 = 2;
				ThinksnsLoginActivity.loginUiHandler.sendMessage(message);
				ThinksnsLoginActivity.authUserStore.quitWhenDone();

				break;

			case 2:
				boolean isLoggedIn;
				try {
					isLoggedIn = SessionApi
							.isLoggedIn();
				} catch (SessionException e) {
					e.printStackTrace();
					// A session error here counts as false instead of reaching the outer catches,
					// so the UI gets arg2 0 and no error text.
					isLoggedIn = false;
				}

				message.arg1 = 3;
				message.arg2 = (isLoggedIn ? 1 : 0);
				ThinksnsLoginActivity.loginUiHandler.sendMessage(message);
				break;

			case 3:
				boolean isValid;
				try {
					isValid = SessionApi
							.isSessionValid();
				} catch (SessionException e) {
					e.printStackTrace();
					isValid = false;
				}

				message.arg1 = 4;
				message.arg2 = (isValid ? 1 : 0);
				ThinksnsLoginActivity.loginUiHandler.sendMessage(message);
				break;
			}

		} catch (NetworkException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
			ThinksnsLoginActivity.loginUiHandler.sendMessage(message);

			WorkerThread.clearCurrentUser();
			dismissMessage.arg1 = 1;
			ThinksnsLoginActivity.loginUiHandler.sendMessage(dismissMessage);

		} catch (ErrorResponseException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
			ThinksnsLoginActivity.loginUiHandler.sendMessage(message);

			WorkerThread.clearCurrentUser();
			dismissMessage.arg1 = 1;
			ThinksnsLoginActivity.loginUiHandler.sendMessage(dismissMessage);

		} catch (ApiException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
			ThinksnsLoginActivity.loginUiHandler.sendMessage(message);

			WorkerThread.clearCurrentUser();
			dismissMessage.arg1 = 1;
			ThinksnsLoginActivity.loginUiHandler.sendMessage(dismissMessage);
		}
	}

}
