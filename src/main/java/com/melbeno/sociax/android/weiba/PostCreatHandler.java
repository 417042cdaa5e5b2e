/*
 * Runs on the worker thread and publishes one post, built from the activity's title and content
 * and the intent extra weiba_id. It reports the outcome to activity.publishResultHandler and then
 * quits the static publishThread.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.Post;

final class PostCreatHandler extends Handler {

    public PostCreatHandler(PostCreatActivity activity, Looper looper, Context context) {
        super(looper);
        this.activity = activity;
        timeout = 2000L;
        this.context = context;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        WeibaApi api = PostCreatActivity.publishThread.getApp().getWeibaApi();
        try {
            Post post = new Post();
            // A missing weiba_id extra yields 0.
            post.setWeibaId(activity.getIntent().getIntExtra("weiba_id", 0));
            post.setTitle(activity.title);
            post.setContent(activity.content);
            
            // The message is obtained from publishResultHandler, so it is delivered on that
            // handler's thread. what 1 means the post was created; what 2 means it was refused.
            final Message msg = activity.publishResultHandler.obtainMessage();
            if (api.createPost(post)) {              
            	msg.what = 1;
            }else{
            	msg.what = 2;
            }
            
            activity.publishResultHandler.sendMessage(msg);
        }
        catch (Exception e) {
        	activity.publishResultHandler.sendEmptyMessage(2);
        }
        PostCreatActivity.publishThread.quit();
    }

    private Context context;
    private final long timeout;
    final PostCreatActivity activity;
}
