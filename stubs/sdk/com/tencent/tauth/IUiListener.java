// Stand-in for the QQ Connect SDK's sign-in callback type: onComplete gets the token answer (openid, access_token); the stand-in Tencent only ever calls onCancel.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onCancel();
}
