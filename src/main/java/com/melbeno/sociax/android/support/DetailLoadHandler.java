package com.melbeno.sociax.android.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.QuestionService;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.QuestionItem;

/**
 * Runs on the task looper, fetches the question detail and always posts one reply to uiHandler.
 */
final class DetailLoadHandler extends Handler {

	final SuppQuseDetailActivity activity;
	public Context context;

	public DetailLoadHandler(SuppQuseDetailActivity detailActivity, Looper looper, Context context2) {
		super(looper);
		activity = detailActivity;
		context = context2;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Message message1 = activity.uiHandler.obtainMessage();
		QuestionItem question = (QuestionItem) message.obj;
		switch (message.what) {
		default:
			break;

		// arg1 1 means obj is the fetched QuestionItem; 0 means obj is an error text for a toast.
		case 1: 
			message1.what = 1;
			try {
				QuestionService qst = activity.taskCache.getApp()
						.getQuestionService();
				QuestionItem qaitem = QuestionService
						.getQuestionDetail(question.getId());
				message1.obj = qaitem;
				message1.arg1 = 1;
			} catch (ApiException exception) {
				message1.arg1 = 0;
				message1.obj = "操作失败";
			}
			break;
		}
		// Sent for every message, so unknown codes still reach uiHandler, with what 0, and are
		// ignored there.
		activity.uiHandler.sendMessage(message1);
	}
}
