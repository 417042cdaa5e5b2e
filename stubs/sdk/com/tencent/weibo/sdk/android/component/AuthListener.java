// Stand-in for the Tencent Weibo SDK's web sign-in callback interface; nothing in the stand-ins calls it.
package com.tencent.weibo.sdk.android.component;

public interface AuthListener {
	void doComplate();
}
