/*
 * Applies ChatMessageHandler's results on the main thread. After a successful send (1) it clears
 * the input, and after a failed one (2) it restores the last sent text. In those cases and after a
 * poll (4), it loads newer messages and redraws the list.
 */
package com.melbeno.sociax.android.chat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ChatUiHandler extends Handler {

    ChatUiHandler(ChatInfoActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.inputText.setText("");
                activity.loadMoreData();
                activity.messageList.invalidate();

                Log.d("ChatInfoActivity", msg.what + " ui handle ... ");
                break;
            case 2:
                // lastMessage was stored by SendClickListener when the text was sent.
                activity.inputText.setText(activity.lastMessage);
                activity.loadMoreData();
                activity.messageList.invalidate();
                Log.d("ChatInfoActivity", msg.what + " ui handle ... ");
                break;
            case 4:
                activity.loadMoreData();
                activity.messageList.invalidate();
                break;
            default:
                break;
        }
    }

    final ChatInfoActivity activity;

}
