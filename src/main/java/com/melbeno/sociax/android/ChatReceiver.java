package com.melbeno.sociax.android;

import android.os.Handler;
import android.os.Message;

/**
 * Built on the UI thread; acts on ChatInfoHandler's codes: 1 sent (clear the input and load the
 * new messages), 2 failed, 4 poll (load the new messages).
 */
final class ChatReceiver extends Handler {
	final ChatInfoActivity activity;

	/**
	 * The byte parameter is never read.
	 */
	ChatReceiver(ChatInfoActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.chatInput.setText("");
		}
		// Every code, failure included, reloads the messages; only code 1 clears the input.
		activity.loadMoreData();
	}
}
