// Stand-in for the QQ Connect SDK's entry point: no sign-in service is reached, so login and reAuth report a cancel and requestAsync reports the network unavailable.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onCancel();
	}

	public void reAuth(Activity activity, String scope, IUiListener listener) {
		listener.onCancel();
	}

	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener, Object state) {
		listener.onNetworkUnavailableException(new com.tencent.open.h(), state);
	}
}
