// Stand-in for the Tencent Weibo SDK's request result: holds the reply object; no Weibo service is reached.
package com.tencent.weibo.sdk.android.model;

public class ModelResult {
	private Object obj;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
