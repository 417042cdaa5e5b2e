// Stand-in for the Tencent Weibo SDK's request callback interface; the stand-in UserAPI.getUserInfo calls onResult(null).
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {
	void onResult(Object object);
}
