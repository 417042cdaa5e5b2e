// Stand-in for the Tencent Weibo SDK's single-sign-on token: holds its fields; no sign-in service is reached.
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {
	public String accessToken;
	public long expiresIn;
	public String openID;
	public String omasKey;
}
