/*
 * Timer task scheduled by ChatInfoActivity.onResume. Each run posts what 4 to the worker handler,
 * which later makes the UI load newer messages.
 */
package com.melbeno.sociax.android.chat;

import android.os.Message;
import android.util.Log;

import java.util.TimerTask;

final class ChatPollTask extends TimerTask {

    ChatPollTask(ChatInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message msg = activity.handler.obtainMessage(4);
        activity.handler.sendMessage(msg);
        Log.d("Sociax", "chatinfoactivity ======> loop get message ");
    }

    final ChatInfoActivity activity;
}
