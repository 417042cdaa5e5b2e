/*
 * Runs on the worker thread created for a single tap on the post detail screen and makes that
 * tap's network call. what 1 comments on the post with activity.commentText; what 2 favorites and
 * what 3 unfavorites the post whose id is in arg1. The API result goes into obj of a new Message
 * that keeps the request's what. That message is sent to activity.resultHandler, and then this
 * handler's own Looper is quit.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Comment;

final class PostsDetailTaskHandler extends Handler {

    public PostsDetailTaskHandler(PostsDetailActivity activity, Looper looper, Context context) {
        super(looper);
        this.activity = activity;
        timeout = 2000L;
        this.context = context;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The API object comes from the application held by the static publishTask.
        WeibaApi api = PostsDetailActivity.publishTask.getApp().getWeibaApi();
        Message resultMessage = null;
        try {
            switch (message.what) {
                case 1: // comment
                    resultMessage = new Message();
                    resultMessage.what = message.what;
                    Comment commentData = new Comment();
                    commentData.setTargetId(activity.post.getId());
                    commentData.setContent(activity.commentText);
                    resultMessage.obj = api.commentPost(commentData);
                    break;

                case 2: // fav
                    resultMessage = new Message();
                    resultMessage.what = message.what;
                    resultMessage.obj = api.favoritePost(message.arg1);
                    break;

                case 3: // unfav
                    resultMessage = new Message();
                    resultMessage.what = message.what;
                    resultMessage.obj = api.unfavoritePost(message.arg1);
                    break;

                default:
                    resultMessage = null;
                    break;
            }
        } catch (ApiException e) {
            resultMessage.obj = false;
            e.printStackTrace();
        }
        activity.resultHandler.sendMessage(resultMessage);
        // Ends the worker thread made for this one action, not the one a later tap made.
        getLooper().quit();
    }

    private Context context;
    private final long timeout;
    final PostsDetailActivity activity;
}
