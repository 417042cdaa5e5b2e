package com.melbeno.sociax.android;

import android.view.View;

/**
 * Asks the chat worker to send the input text (code 2), unless it is blank.
 */
final class ChatSendClickListener implements View.OnClickListener {
	final ChatInfoActivity activity;

	ChatSendClickListener(ChatInfoActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Whitespace-only input sends nothing. The message carries no text, only code 2.
		if (activity.chatInput.getText().toString().trim().length() > 0) {
			activity.chatWorker.sendEmptyMessage(2);
		}
	}
}
