/*
 * Runs chat work on the looper it is given and reports back through the activity's chatReceiver,
 * which the constructor creates. Message 2 sends the typed text as a reply to the messageId in the
 * activity extras. Message 4 waits two seconds, then passes a what-4 message on to the receiver.
 * Any exception sends the receiver an empty message with the same what code, so a send that throws
 * reaches it as 2, the same code as a refused reply.
 */
package com.melbeno.sociax.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.api.MessageApi;
import com.melbeno.sociax.model.PrivateMessage;

final class ChatInfoHandler extends Handler {
	final ChatInfoActivity activity;
	private Context context = null;
	/**
	 * Read when the handler is built, from the activity's static chatThread, so that thread must
	 * exist before this handler is constructed.
	 */
	Thinksns thinksns = ChatInfoActivity.chatThread.getApp();
	MessageApi dataService = thinksns.getMessageApi();
	public ChatInfoHandler(ChatInfoActivity chatInfoActivity, Looper looper,
			Context con) {
		super(looper);
		activity = chatInfoActivity;
		context = con;
		// 启动监听
		chatInfoActivity.chatReceiver = new ChatReceiver(chatInfoActivity, (byte) 0);
	}


	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			switch (msg.what) {
			
			// Sends the input text as a reply to the message id carried in the activity extras,
			// then tells the receiver with what 1 on success and 2 on failure.
			case 2:
				// 发送消息
				PrivateMessage chatMsg = new PrivateMessage();
				Bundle chatExtras = activity.getIntentData();
				chatMsg.setMessageId(chatExtras.getInt("messageId"));
				chatMsg.setContent(activity.chatInput.getText().toString());
				Log.d("ChatInfoActivity", "" + msg.what);
				boolean result = dataService.sendReply(chatMsg);
				if (result) {
					Message message = activity.chatReceiver.obtainMessage(1);
					activity.chatReceiver.sendMessage(message);
					Log.d("ChatInfoActivity", "发送成功。。。 ");
				} else {
					Message message = activity.chatReceiver.obtainMessage(2);
					activity.chatReceiver.sendMessage(message);
					Log.d("ChatInfoActivity", "发送失败 。。。 ");
				}
				break;

			case 4:
				Log.d("Sociax", "chatinfoactivity ====》 receive get message order ...");
				// Blocks this handler's looper thread for the delay, so other messages queued here
				// wait behind it.
				Thread.sleep(2000);
				// 定时发送通知
				Message message = activity.chatReceiver.obtainMessage(4);
				activity.chatReceiver.sendMessage(message);
				break;
			}

		} catch (Exception e) {
			activity.chatReceiver.sendEmptyMessage(msg.what);
		}
	}

}
