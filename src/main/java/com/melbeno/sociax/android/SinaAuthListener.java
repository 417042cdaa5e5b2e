/*
 * Handles the Sina Weibo OAuth dialog result. On completion it builds an Oauth2AccessToken from
 * the bundle and stores it in the activity's static accessToken. Only if that token is valid does
 * it log in through the site with the returned uid and save the token to the SDK's shared
 * preferences. Cancel and error callbacks only show a long toast.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.melbeno.sociax.exception.ApiException;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SinaAuthListener implements WeiboAuthListener {
	final ThinksnsLoginActivity activity;
	SinaAuthListener(ThinksnsLoginActivity thinksnsLoginActivity)
	{
		activity = thinksnsLoginActivity;
	}
	@Override
	public final void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "Auth cancel",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle values) {
		// 从 Bundle 中解析 Token
		String access_token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		ThinksnsLoginActivity.accessToken = new Oauth2AccessToken(
				access_token, expires_in);
		// A token failing isSessionValid ends here, with nothing sent to the site and nothing
		// saved.
		if (ThinksnsLoginActivity.accessToken.isSessionValid()) {
			String date = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss")
					.format(new Date(
							ThinksnsLoginActivity.accessToken
									.getExpiresTime()));
			System.err.println("认证成功: \r\n"
					+ "expires_in: " + expires_in
					+ "\r\n有效期：" + date);

			try {
				// Only probes whether the WeiboAPI class is on the classpath; a miss is logged and
				// login continues.
				Class.forName("com.weibo.sdk.android.api.WeiboAPI");
			} catch (ClassNotFoundException e) {
				Log.i("Login Activity",
						"com.weibo.sdk.android.api.WeiboAPI not found");
			}
			// Without a uid in the bundle the site login is skipped, but the token is still saved
			// below.
			if (values.containsKey("uid")) {
				try {
					activity.userInfoValues[3] = "sina";
					activity.userInfoValues[4] = values.getString("uid");
					activity.userInfoValues[5] = values.getString("access_token");
					activity.userInfoValues[6] = "";
					Object loginResult = activity.weiboDataSet.loginThirdParty(
							"sina", values.getString("uid"));
					Log.d("Login Activity", loginResult.toString());
					// Same reply rule as the QQ path: a single character 0 opens Sina
					// registration, other single digits do nothing, and longer replies go to
					// handleLoginResult.
					if (loginResult.toString().length() == 1) {
						if (Integer.valueOf(loginResult.toString()) == 0) {
							// 跳转到注册界面,授权后注册
							ThinksnsLoginActivity.onNewSinaUserAccount(activity);
						}
					} else {
						activity.handleLoginResult(loginResult);
					}
				} catch (ApiException e) {
					// An API failure only prints the trace; the token is still saved.
					e.printStackTrace();
				}
			}
			// 保存 Token 到 SharedPreferences
			Oauth2AccessToken token = ThinksnsLoginActivity.accessToken;
			SharedPreferences.Editor editor = activity.getSharedPreferences(
					"com_weibo_sdk_android", Context.MODE_APPEND).edit();
			editor.putString("token", token.getToken());
			editor.putLong("expiresTime", token.getExpiresTime());
			editor.commit();

		}

	}

	@Override
	public final void onError(WeiboDialogError e) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
				.show();
	}


}
