/*
 * Fetches a question's full detail on the worker looper it is built with, and posts the outcome to
 * the activity's uiHandler. A message with what 1 and a QuestionItem in obj is answered with what
 * 1. On success the reply has arg1 1 and the fetched item; if the service throws ApiException it
 * has arg1 0 and an error string.
 */
package com.melbeno.sociax.android.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.QuestionService;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.QuestionItem;

final class DetailLoadHandler extends Handler {

	final SuppQuseDetailActivity activity;
	public Context context;

	public DetailLoadHandler(SuppQuseDetailActivity detailActivity, Looper looper, Context ownerContext) {
		super(looper);
		activity = detailActivity;
		context = ownerContext;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// A reply is sent for every message. For any what other than 1 it keeps the default what
		// of 0, which DetailUpdateHandler ignores.
		Message detailReply = activity.uiHandler.obtainMessage();
		QuestionItem question = (QuestionItem) message.obj;
		switch (message.what) {
		default:
			break;

		case 1: 
			detailReply.what = 1;
			try {
				QuestionService questionService = activity.detailWorker.getApp()
						.getQuestionService();
				QuestionItem fetchedQuestion = QuestionService
						.getQuestionDetail(question.getId());
				detailReply.obj = fetchedQuestion;
				detailReply.arg1 = 1;
			} catch (ApiException exception) {
				detailReply.arg1 = 0;
				detailReply.obj = "操作失败";
			}
			break;
		}
		activity.uiHandler.sendMessage(detailReply);
	}
}
