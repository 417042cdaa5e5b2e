package com.melbeno.sociax.android.chat;

import android.os.Bundle;
import android.widget.Toast;

import com.melbeno.sociax.android.Thinksns;

/**
 * Finds, or starts, the conversation with the user picked for a new chat off the UI thread, then
 * opens it on the UI thread; a failure shows its message.
 */
final class ChatOpenTask extends Thread {

    ChatOpenTask(ChatAppActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void run() {
        try {
            // Call start(), not run(), so that createChat runs off the UI thread.
            final int listId = ((Thinksns) activity.getApplicationContext()).getMessageApi()
                    .createChat(name);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("messageId", listId);
                    bundle.putString("chat_name", name);
                    Thinksns.openActivity(activity, ChatInfoActivity.class, bundle);
                }
            });
        } catch (final Exception e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    final ChatAppActivity activity;
    private final String name;
}
