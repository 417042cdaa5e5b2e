// Stand-in for the Tencent Weibo SDK's account (its access token); no Weibo service is reached.
package com.tencent.weibo.sdk.android.model;

public class AccountModel {
	public AccountModel(String accessToken) {
	}
}
