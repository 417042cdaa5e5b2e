/*
 * Runs on the worker thread's Looper and makes the network call for one comment or reply request,
 * reading postId, content and postComment from the activity rather than from the message's obj.
 * The outcome goes into a new Message with the same what and is sent to activity.commentHandler,
 * after which the static publishThread is told to quit.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Comment;

final class CommentPublishHandler extends Handler {

    public CommentPublishHandler(CommentPostActivity activity, Looper looper, Context context) {
        super(looper);
        this.activity = activity;
        timeout = 2000L;
        this.context = context;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        WeibaApi api = CommentPostActivity.publishThread.getApp().getWeibaApi();
        Message resultMessage = null;
        try {
            switch (message.what) {
                // For a comment, the target is the post id.
                case 1: // comment
                    resultMessage = new Message();
                    resultMessage.what = message.what;
                    Comment commentData = new Comment();
                    commentData.setTargetId(activity.postId);
                    commentData.setContent(activity.content);
                    resultMessage.obj = api.commentPost(commentData);
                    break;

                // For a reply, the target is the id of the comment held in activity.postComment.
                case 2: // 回复
                    resultMessage = new Message();
                    resultMessage.what = message.what;
                    Comment replyData = new Comment();
                    replyData.setTargetId(activity.postComment.getCommentId());
                    replyData.setContent(activity.content);
                    resultMessage.obj = api.replyComment(replyData);
                    break;
                default:
                    resultMessage = null;
                    break;
            }
        } catch (ApiException e) {
            resultMessage.obj = false;
            e.printStackTrace();
        }
        activity.commentHandler.sendMessage(resultMessage);
        CommentPostActivity.publishThread.quit();
    }

    private Context context;
    private final long timeout;
    final CommentPostActivity activity;
}
