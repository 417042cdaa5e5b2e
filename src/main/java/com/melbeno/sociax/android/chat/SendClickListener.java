/*
 * Send button handler of the chat screen. It passes non-blank input to the worker handler as what
 * 2, keeps a copy in lastMessage for restoring on failure, and clears the input.
 */
package com.melbeno.sociax.android.chat;

import android.os.Message;
import android.util.Log;
import android.view.View;

final class SendClickListener implements View.OnClickListener {

    SendClickListener(ChatInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The trimmed-length test on its own already covers the empty string, so whitespace-only
        // text is never sent.
        if (activity.inputText.getText() == null
                || activity.inputText.getText().toString().equals("")
                || activity.inputText.getText().toString().trim().length() <= 0) {
            return;
        }

        Message msg = activity.handler.obtainMessage(2);
        msg.obj = activity.inputText.getText().toString();
        activity.handler.sendMessage(msg);
        // Stored before the field is cleared, so ChatUiHandler can put the text back if sending
        // fails.
        activity.lastMessage = activity.inputText.getText().toString();
        activity.inputText.setText("");
        Log.d("ChatInfoActivity", "send chat message ...  " + activity.inputText.getText().toString());
    }

    final ChatInfoActivity activity;
}
