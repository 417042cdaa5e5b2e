/*
 * Runs category create, delete and edit requests on the looper it was given, then reports each
 * outcome to the activity's UI handler. A request carries a TaskCategory in obj and an operation
 * code in what: 1 creates, 2 deletes and 4 edits. The reply reuses that code and sets arg1 to 1 on
 * success or 0 on failure, with a failure text in obj. ToastHandler reads these replies, so both
 * classes must keep the same codes.
 */
package com.melbeno.sociax.android.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.TaskApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.TaskCategory;

final class CategoryRequestHandler extends Handler {
  	public Context context;

	final oChatContactListActivity activity;
	public CategoryRequestHandler(oChatContactListActivity activity, Looper looper, Context context) {
		super(looper);
		this.activity = activity;
		this.context = context;
    }
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The reply is obtained from the UI handler so it is delivered there. It is sent after the
		// switch even for an unknown code, and then carries what 0 and arg1 0.
		Message msgToUI = activity.uiHandler.obtainMessage();
		TaskCategory cate = (TaskCategory) msg.obj;
		switch (msg.what) {
		case 1: //添加分类
			msgToUI.what = 1;
			try {
				activity.dataHelper.getApp().getTaskApi();
				boolean result = TaskApi.createTaskCategory(cate);
				if (result) {
					msgToUI.arg1 = 1;
				}else{
					msgToUI.arg1 = 0;
					msgToUI.obj="操作失败";
				}
			} catch (ApiException e) {
				msgToUI.arg1 = 0;
				msgToUI.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		case 2://删除分类
			msgToUI.what = 2;
			try {
				activity.dataHelper.getApp().getTaskApi();
				boolean result = TaskApi.destroyTaskCategory(cate);
				if (result) {
					msgToUI.arg1 = 1;
					// Passes the caller's arg2 through unchanged so the UI side knows which list
					// entry to remove after a delete.
					msgToUI.arg2 = msg.arg2;
				}else{
					msgToUI.arg1 = 0;
					msgToUI.obj="操作失败";
				}
			} catch (ApiException e) {
				msgToUI.arg1 = 0;
				msgToUI.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		case 4://修改分类
			msgToUI.what = 4;
			try {
				activity.dataHelper.getApp().getTaskApi();
				boolean result = TaskApi.editTaskCategory(cate);
				if (result) {
					msgToUI.arg1 = 1;
				}else{
					msgToUI.arg1 = 0;
					msgToUI.obj="操作失败";
				}
			} catch (ApiException e) {
				msgToUI.arg1 = 0;
				msgToUI.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		activity.uiHandler.sendMessage(msgToUI);
	}
}
