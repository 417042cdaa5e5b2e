/*
 * Starts publishing a comment or reply from the comment screen, but only when
 * CommentPostActivity.checkContent accepts the input. It disables the title bar's right button and
 * hides the keyboard. It then creates a new WorkerThread and a CommentPublishHandler on that
 * thread's Looper, stores both in static fields of CommentPostActivity, and posts one request to
 * that handler.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Message;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.HtmlUtil;

final class CommentPublishClickListener implements View.OnClickListener {

    final CommentPostActivity activity;

    CommentPublishClickListener(CommentPostActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (CommentPostActivity.checkContent(activity)) {
            // The button is disabled before the worker starts, so further taps on it cannot queue
            // a second request while one is running.
            activity.getCustomTitle().getRightButton().setEnabled(false);
            HtmlUtil.hideSoftInput(activity, activity.commentEdit);
            Thinksns thinksns = (Thinksns) activity.getApplicationContext();
            CommentPostActivity.publishThread = new WorkerThread(thinksns, "Publish comment ");
            CommentPostActivity.publishThreadHandler = new CommentPublishHandler(activity, CommentPostActivity.publishThread.getLooper(), activity);
            // A negative postId selects what 2, a reply to activity.postComment. Zero or more
            // selects what 1, a comment on the post. For example, postId -1 sends a reply request.
            if (activity.postId < 0) {
                Message message;
                message = CommentPostActivity.publishThreadHandler.obtainMessage();
                message.what = 2;
                message.obj = activity.content;
                CommentPostActivity.publishThreadHandler.sendMessage(message);
            } else {
                Message message;
                message = CommentPostActivity.publishThreadHandler.obtainMessage();
                message.what = 1;
                message.obj = activity.content;
                CommentPostActivity.publishThreadHandler.sendMessage(message);
            }
        }
    }
}
