package com.melbeno.sociax.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.SessionApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.exception.SessionException;

/**
 * On any message, loads config, asks the site whether it takes web sign-ins, installs the result
 * handler and sends it the answer.
 */
final class LoginInitHandler extends Handler {
ThinksnsLoginActivity activity;
private Context context;
private boolean loginOk;

LoginInitHandler(ThinksnsLoginActivity activity, Looper looper) {
	super(looper);
	this.activity = activity;
	this.context = activity;
}

@Override
public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	Thinksns thinksns = (Thinksns) context
			.getApplicationContext();
	// If a listed exception is thrown, loginOk stays false.
	Message message = new Message();
	ThinksnsLoginActivity.siteCheckHandler = new SiteCheckHandler(
			activity, (byte) 0);
	try {
		thinksns.loadConfig();
		loginOk = SessionApi.isLoggedIn();
	} catch (ErrorResponseException e) {
		e.printStackTrace();
	} catch (ApiException e) {
		e.printStackTrace();
	} catch (SessionException e) {
		e.printStackTrace();
	} catch (NetworkException e) {
		e.printStackTrace();
	}
	message.obj = Boolean.valueOf(loginOk);
	message.arg1 = 0;
	ThinksnsLoginActivity.siteCheckHandler.sendMessage(message);
}
  }
