// Stand-in for the Tencent Weibo SDK's request callback interface; nothing in the stand-ins calls it.
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {
	void onResult(Object object);
}
