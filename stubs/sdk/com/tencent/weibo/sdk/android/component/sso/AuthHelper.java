// Stand-in for the Tencent Weibo SDK's single sign-on: no Tencent Weibo app is installed here, so auth reports that to the registered listener.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public class AuthHelper {
	private static OnAuthListener listener;

	public static void register(Context context, long appId, String appSecret, OnAuthListener onAuthListener) {
		listener = onAuthListener;
	}

	public static boolean auth(Context context, String name) {
		listener.onWeiBoNotInstalled();
		return true;
	}
}
