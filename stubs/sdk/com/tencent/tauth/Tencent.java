// Stand-in for the QQ Connect SDK's entry point: reAuth does nothing; no sign-in service is reached.
package com.tencent.tauth;

import android.app.Activity;

public class Tencent {
	public void reAuth(Activity activity, String scope, IUiListener listener) {
	}
}
