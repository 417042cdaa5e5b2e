// Stand-in for the Tencent Weibo SDK's result base type and its result-type constant; no Weibo service is reached.
package com.tencent.weibo.sdk.android.model;

public class BaseVO {
	public static final int TYPE_JSON = 4;
}
