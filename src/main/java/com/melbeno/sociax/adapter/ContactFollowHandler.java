package com.melbeno.sociax.adapter;

import android.os.Handler;
import android.os.Message;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Contact;

final class ContactFollowHandler extends Handler {
	/**
	 * Must be set before the first message arrives; it supplies the service and the result
	 * handler.
	 */
	ContactListAdapter host;

	/*
	 * 关注、取消关注
	 */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The reply goes to the adapter's followResult handler; what 1 means the call returned and arg1
		// tells add (1) from remove (2), what 0 means failure.
		Message resultHandling = host.followResultHandler.obtainMessage();
		Object[] objs = (Object[]) msg.obj;
		// 关注模型
		Contact friendModel = (Contact) objs[0];
		// 关注返回结果
		boolean callSucceeded = false;
		// The codes come from ContactFollowClickListener: 1 adds, 2 removes.
		switch (msg.what) {
		case 1:
			// 处理 关注
			try {
				// Add needs the Contact cast to AccessTokenModel; a Contact of another type throws
				// ClassCastException here, not ApiException.
				callSucceeded = host.getService().saveContact(
						(AccessTokenModel) friendModel);
				resultHandling.what = 1;
				resultHandling.arg1 = 1;
			} catch (ApiException ex) {
				ex.printStackTrace();
				resultHandling.what = 0;
			}
			break;
		case 2:
			// 处理 取消关注
			try {
				callSucceeded = host.getService().deleteContact(
						friendModel);
				// What 1 only means no ApiException was thrown; the service's own boolean travels
				// in objs[2].
				resultHandling.what = 1;
				resultHandling.arg1 = 2;
			} catch (ApiException ex) {
				ex.printStackTrace();
				resultHandling.what = 0;
			}
			break;
		// Any other code reports failure, and the result stays false.
		default:
			resultHandling.what = 0;
			break;
		}
		// Overwrites the placeholder in the same array, so user and view reach the result handler
		// unchanged; on exception callSucceeded stays false.
		objs[2] = callSucceeded;
		resultHandling.obj = objs;
		host.followResultHandler.sendMessage(resultHandling);
	}
}
