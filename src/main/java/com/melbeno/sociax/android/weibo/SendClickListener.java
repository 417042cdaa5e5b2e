package com.melbeno.sociax.android.weibo;

import android.os.Message;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;

/**
 * 发送按钮的响应事件处理器。
 * 
 */
final class SendClickListener implements View.OnClickListener
{
	final WeiboSendActivity 	activity;
	
	SendClickListener(WeiboSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		Thinksns app = (Thinksns) activity.getApplicationContext();
		WeiboSendActivity.sendStore = new WorkerThread(app, "Publish data");
		// A new worker store and handler are made on every click. The message's what is the
		// "send_type" read from the activity params, which SendHandler dispatches on.
		WeiboSendActivity.sendHandler = new SendHandler(activity, WeiboSendActivity.sendStore.getLooper(), activity);
	
		Message message = WeiboSendActivity.sendHandler.obtainMessage(activity.getIntentData().getInt("send_type"));
		WeiboSendActivity.sendHandler.sendMessage(message);
	}
	
}
