/*
 * Receives what 2 from SendClickListener and what 4 from ChatPollTask. For what 2 it sends msg.obj
 * as a reply in the conversation named by the activity's "messageId". For what 4 it waits 2
 * seconds before telling the UI to load. Its constructor also creates the activity's uiHandler, so
 * the activity must build this handler before any reply can reach the UI side.
 */
package com.melbeno.sociax.android.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.MessageApi;
import com.melbeno.sociax.model.PrivateMessage;

/**
 * Runs on the WorkerThread looper, so the blocking API call and sleep stay off the UI thread.
 * Results are forwarded to uiHandler as what 1, 2 or 4.
 */
final class ChatMessageHandler extends Handler {

    public ChatMessageHandler(ChatInfoActivity activity, Looper looper,
                              Context context) {
        super(looper);

        this.activity = activity;
        this.context = context;
        // Created on the thread running ChatInfoActivity.onCreate, the UI thread, so
        // ChatUiHandler's no-argument constructor binds it to the main looper.
        activity.uiHandler = new ChatUiHandler(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            switch (msg.what) {
                case 2: {
                    PrivateMessage message = new PrivateMessage();
                    message.setMessageId(activity.getIntentData().getInt("messageId"));
                    // msg.obj is the input text that SendClickListener put there.
                    message.setContent(msg.obj.toString());
                    Log.d("ChatInfoActivity", "" + msg.what);
                    if (messageService.sendReply(message)) {
                        Message uiMsg = activity.uiHandler.obtainMessage(1);
                        activity.uiHandler.sendMessage(uiMsg);
                        Log.d("ChatInfoActivity", "发送成功。。。 ");
                    } else {
                        Message uiMsg = activity.uiHandler.obtainMessage(2);
                        activity.uiHandler.sendMessage(uiMsg);
                        Log.d("ChatInfoActivity", "发送失败 。。。 ");
                    }
                    break;
                }

                case 4: {
                    Log.d("Sociax", "chatinfoactivity ====》 receive get message order ...");
                    // The sleep blocks this worker looper for 2 seconds, so a send queued behind a
                    // poll waits until it ends.
                    Thread.sleep(2000);
                    Message uiMsg = activity.uiHandler.obtainMessage(4);
                    activity.uiHandler.sendMessage(uiMsg);
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            // On any exception the original what is echoed to the UI. A failed 2 restores the last
            // text as a failure, and a failed 4 still triggers a reload.
            activity.uiHandler.sendEmptyMessage(msg.what);
        }
    }

    private Context context = null;
    final ChatInfoActivity activity;
    /**
     * Field initializers run before the constructor body, so these read the static dataHelper that
     * ChatInfoActivity assigns just before creating this handler.
     */
    Thinksns app = ChatInfoActivity.dataHelper.getApp();
    MessageApi messageService = app.getMessageApi();
}
