// Stand-in for the Sina Weibo SDK's user API: no Weibo service is reached, so show reports an IOException.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class UsersAPI {
	public UsersAPI(Oauth2AccessToken token) {
	}

	public void show(long uid, RequestListener listener) {
		listener.onIOException(new IOException("no Weibo service"));
	}
}
