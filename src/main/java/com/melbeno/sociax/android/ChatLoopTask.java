/*
 * Timer task that, on each run, sends a message with what set to 4 to the chat screen's chatWorker
 * handler, which decides what that code does.
 */
package com.melbeno.sociax.android;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

final class ChatLoopTask extends TimerTask {
	final ChatInfoActivity chatActivity;

	@Override
	public final void run() {
		Message msg = chatActivity.chatWorker.obtainMessage(4);
		chatActivity.chatWorker.sendMessage(msg);
		Log.d("Sociax", "chatinfoactivity ======> loop get message ");
	}

	ChatLoopTask(ChatInfoActivity activity) {
		this.chatActivity = activity;
	}
}
