/*
 * Runs the task operation chosen by what (3 starTask, 5 unstarTask, 6 finishTask, 7
 * cancelFinishedTask) and posts the result to owner.handler with the same what. arg1 is 1 with the
 * task in obj when the API returns true. It is 0 with a message in obj when the API returns false
 * or throws ApiException.
 */
package com.melbeno.sociax.adapter;

import android.os.Handler;
import android.os.Message;

import com.melbeno.sociax.api.TaskApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Task;

final class OperationHandler extends Handler {
	/**
	 * Must be set before any message arrives, because handleMessage reads owner.handler first.
	 */
	CateController owner;

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// obtainMessage targets owner.handler; for a what other than 3, 5, 6 or 7, the message is
		// still sent with its default fields.
		Message toMessage = owner.handler.obtainMessage();

		Task task = (Task) msg.obj;
		switch (msg.what) {
		case 3:
			toMessage.what = 3;
			try {
				// Each case initializes the application before its API call.
				CateController.app.ensureInitialized();
				boolean succeed = TaskApi.starTask(task);
				if (succeed) {
					toMessage.arg1 = 1;
					toMessage.obj = task;
				} else {
					toMessage.arg1 = 0;
					toMessage.obj = "操作失败";
				}
			} catch (ApiException e) {
				toMessage.arg1 = 0;
				toMessage.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		case 5:
			toMessage.what = 5;
			try {
				CateController.app.ensureInitialized();
				boolean succeed = TaskApi.unstarTask(task);
				if (succeed) {
					toMessage.arg1 = 1;
					toMessage.obj = task;
				} else {
					toMessage.arg1 = 0;
					toMessage.obj = "操作失败";
				}
			} catch (ApiException e) {
				toMessage.arg1 = 0;
				toMessage.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		case 6:
			toMessage.what = 6;
			try {
				CateController.app.ensureInitialized();
				boolean succeed = TaskApi.finishTask(task);
				if (succeed) {
					toMessage.arg1 = 1;
					toMessage.obj = task;
				} else {
					toMessage.arg1 = 0;
					toMessage.obj = "操作失败";
				}
			} catch (ApiException e) {
				toMessage.arg1 = 0;
				toMessage.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		case 7:
			toMessage.what = 7;
			try {
				CateController.app.ensureInitialized();
				boolean succeed = TaskApi.cancelFinishedTask(task);
				if (succeed) {
					toMessage.arg1 = 1;
					toMessage.obj = task;
				} else {
					toMessage.arg1 = 0;
					toMessage.obj = "操作失败";
				}
			} catch (ApiException e) {
				toMessage.arg1 = 0;
				toMessage.obj = e.getMessage();
				e.printStackTrace();
			}
			break;
		}
		owner.handler.sendMessage(toMessage);
	}
}
