// Stand-in for the Tencent Weibo SDK's request result: its reply object, never set since no Weibo service is reached.
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
	private Object obj;

	public Object getObj() {
		return obj;
	}
}
