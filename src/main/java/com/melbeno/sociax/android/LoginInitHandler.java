package com.melbeno.sociax.android;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melbeno.sociax.api.SessionApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ParseException2;
import com.melbeno.sociax.exception.SessionException;

/**
 * On any message, loads config, checks login, installs the result handler and sends it a message.
 */
final class LoginInitHandler extends Handler {
ThinksnsLoginActivity activity;
private Context context;
private boolean loginOk;

@Override
public final void handleMessage(Message msg) {
	super.handleMessage(msg);
	Thinksns thinksns = (Thinksns) context
			.getApplicationContext();
	// If a listed exception is thrown, this message goes out empty, with arg1 0 and no obj.
	Message message = new Message();
	try {
		thinksns.loadConfig();
		loginOk = SessionApi.isLoggedIn();
		ThinksnsLoginActivity.loginCallbacks = new LoginResultHandler(
				activity, (byte) 0);
		// obj is the site button, not a Boolean, so LoginResultHandler's false check does not
		// match it.
		message.obj = ThinksnsLoginActivity.siteButton;
		message.arg1 = 0;
	} catch (ParseException2 e) {
		e.printStackTrace();
	} catch (ApiException e) {
		e.printStackTrace();
	} catch (SessionException e) {
		e.printStackTrace();
	} catch (NetworkException e) {
		e.printStackTrace();
	}
	// If loginCallbacks was never set, an early failure leaves it null here.
	ThinksnsLoginActivity.loginCallbacks.sendMessage(message);
}
  }
