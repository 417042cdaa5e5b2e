package com.melbeno.sociax.android;

import android.widget.Toast;

import com.melbeno.sociax.exception.ApiException;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * The listener of QQ's authorization, the first (the login screen's QQ button) and the repeated one
 * (RetryAuthRunnable): logs in the account bound to the QQ openid, off the UI thread; with none
 * bound ("0") it asks QQ for the nickname and gender (QqUserInfoListener) to register with.
 */
final class RetryAuthListener implements IUiListener {
	final ThinksnsLoginActivity activity;

	RetryAuthListener(ThinksnsLoginActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(JSONObject values) {
		// Slots 3 to 6 are filled here; 0 and 1 come from QQ's user info only when no account is
		// bound.
		activity.userInfoValues[3] = "qq";
		activity.userInfoValues[4] = values.optString("openid");
		activity.userInfoValues[5] = values.optString("access_token");
		activity.userInfoValues[6] = "";
		// The server call is network work, so it runs on its own thread, not the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Object loginResult = activity.weiboDataSet.loginThirdParty("qq", activity.userInfoValues[4]);
					// "0" means no account is bound to this openid yet.
					if (loginResult.toString().equals("0")) {
						activity.tencent.requestAsync("user/get_simple_userinfo", null, "GET",
								new QqUserInfoListener(activity, "all"), null);
					} else {
						activity.handleLoginResult(loginResult);
					}
				} catch (ApiException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public final void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG).show();
	}
}
