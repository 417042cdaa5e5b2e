// Stand-in for the Sina Weibo SDK's request callback interface; the stand-in UsersAPI.show calls onIOException.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
