/*
 * Runs on the looper it is given, fetches the notification list and posts the result to the
 * activity's message handler. For code 1, success sends the list with arg1 set to 1, and an
 * ApiException sends the error text with arg1 set to 0.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.CommentService;
import com.melbeno.sociax.exception.ApiException;

/**
 * 加载通知信息的handler类。
 * 
 */
final class NotifyHandler extends Handler
{
	public Context context;
	final NotifyActivity activity;
	
	public NotifyHandler(NotifyActivity activity, Looper looper, Context context) {
		super(looper);
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		
		Message message = activity.messageHandler.obtainMessage();
		
		int messageId = msg.what;
		
		switch (messageId)
		{
			case 1:
				message.what = 1;
				try {
					activity.refreshData();
					message.obj = CommentService.getNotifyList();
					message.arg1 = 1;
				}
				catch (ApiException e) {
					message.arg1 = 0;
					message.obj = e.getMessage();
					e.printStackTrace();
				}
				break;
		}
		
		// A reply goes out for every incoming message; for any code other than 1 it is a blank
		// message with no data.
		activity.messageHandler.sendMessage(message);
	}
	
}
