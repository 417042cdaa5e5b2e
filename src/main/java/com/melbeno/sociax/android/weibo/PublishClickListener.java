/*
 * Starts a publish when the send button is tapped. Text longer than 140 characters after trimming
 * only shows a word-limit toast. Otherwise both send buttons are turned off, a new WorkerThread
 * and PublishHandler are created on that worker's looper, and one message is sent to run the
 * publish.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;

/**
 * 发布微博按钮的响应事件处理器。
 * 
 */
final class PublishClickListener implements View.OnClickListener
{
	final WeiboCreateActivity activity;
	
    PublishClickListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View view)
	{
		// Example: 141 characters after trimming are refused, while exactly 140 go through.
		if (WeiboCreateActivity.contentEdit.getText().toString().trim().length() > 140) {
			Toast.makeText(activity.getApplicationContext(), R.string.word_limit, Toast.LENGTH_SHORT).show();
		} else {
			// 防止在短时间内发送多条信息
			WeiboCreateActivity.publishButton.setEnabled(false);
			// The send buttons stay disabled until PublishHandler is done with the publish.
			activity.getCustomTitle().getRightButton().setEnabled(false);

			Thinksns app = (Thinksns) activity.getApplicationContext();
			// Each accepted tap replaces the shared static worker and handler with new ones.
			WeiboCreateActivity.publishStore = new WorkerThread(app, "Publish data");
			WeiboCreateActivity.publishHandler = new PublishHandler(activity, WeiboCreateActivity.publishStore.getLooper(), activity);
		
			// The message carries no data, because PublishHandler reads everything from the
			// activity.
			Message message = WeiboCreateActivity.publishHandler.obtainMessage();
			WeiboCreateActivity.publishHandler.sendMessage(message);
		}
	}
}
