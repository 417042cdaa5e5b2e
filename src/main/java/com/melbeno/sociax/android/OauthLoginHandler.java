/*
 * Completes an OAuth sign-in from the web login screen on the looper the handler was given. It
 * builds a token from the oauth_token, oauth_token_secret and uid strings in the message data,
 * asks UserRepository for the full account, then stores it as the current user and through
 * AccountManager before opening ThinksnsActivity. A network, error-response or API exception stops
 * the worker and shows its message on the UI thread before closing the login screen.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.model.AccessTokenModel;

final class OauthLoginHandler extends Handler {
	final ThinksnsStartWeb web;
	private Context context = null;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		ThinksnsStartWeb.authUserStore.getApp().getWeiboDataSet();
		AccessTokenModel webToken = new AccessTokenModel();
		webToken.setToken(msg.getData().getString("oauth_token"));
		webToken.setSecret(msg.getData().getString("oauth_token_secret"));
		// uid must be a decimal string; a missing or non-numeric value throws
		// NumberFormatException, which none of the catch blocks below handles.
		webToken.setUid(new Integer(msg.getData().getString("uid")));
		webToken.setPassword("");
		// Used only to carry a failure text: obj stays null on success, which the check after the
		// try depends on.
		Message message = new Message();
		try {
			AccessTokenModel token = UserRepository.fetchAccessToken(webToken);
			// The fetched model gets the token and secret from the web login set on it again.
			token.setToken(webToken.getToken());
			token.setSecret(webToken.getSecret());
			Thinksns.setCurrentUser(token);
			AccountManager.getInstance(context).saveUser(token);
			Intent intent = new Intent();
			intent.setClass(this.web, ThinksnsActivity.class);
			web.startActivity(intent);
			web.finish();
		} catch (NetworkException e) {
			message.obj = e.getMessage();
			ThinksnsStartWeb.authUserStore.quit();
		} catch (ErrorResponseException e) {
			message.obj = e.getMessage();
			ThinksnsStartWeb.authUserStore.quit();
		} catch (ApiException e) {
			message.obj = e.getMessage();
			ThinksnsStartWeb.authUserStore.quit();
		}
		// A failed sign-in shows its message and goes back to the login screen.
		if (message.obj != null) {
			final String error = (String) message.obj;
			// The toast and finish go through runOnUiThread because this handler runs on the
			// looper passed in, not necessarily the UI thread.
			web.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(web, error, Toast.LENGTH_SHORT).show();
					web.finish();
				}
			});
		}
	}

	public OauthLoginHandler(ThinksnsStartWeb activity, Looper looper,
			Context context) {
		super(looper);
		this.web = activity;
		this.context = context;
	}
}
