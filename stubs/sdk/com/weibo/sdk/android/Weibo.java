// Stand-in for the Sina Weibo SDK's entry point: no sign-in service is reached, so authorize reports a cancel.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {
	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo();
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		listener.onCancel();
	}
}
