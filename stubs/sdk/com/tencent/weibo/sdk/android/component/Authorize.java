// Stand-in for the Tencent Weibo SDK's web sign-in screen: closes at once; no sign-in service is reached and authListener is never called.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

public class Authorize extends Activity {
	public static AuthListener authListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
