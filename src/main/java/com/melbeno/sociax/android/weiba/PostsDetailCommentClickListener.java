/*
 * Sends a comment on the shown post from the detail screen's input box. If the text is empty after
 * trimming, it only shows an alert toast. Otherwise it disables the input, hides the keyboard, and
 * posts a what 1 request to a new PostsDetailTaskHandler on a new WorkerThread, both stored in the
 * activity's static fields.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.HtmlUtil;

final class PostsDetailCommentClickListener implements View.OnClickListener {

    final PostsDetailActivity activity;

    PostsDetailCommentClickListener(PostsDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // 评论内容为输入框提示与输入文字的拼接
        activity.commentText = (new StringBuilder(
                (activity.commentEdit.getHint() == null || activity.commentEdit.getHint().length() <= 0) ? ""
                        : activity.commentEdit.getHint())).append(activity.commentEdit.getText().toString()).toString()
                .trim();
        // For example, the hint "Reply @user:" and the typed text " hi " give "Reply @user: hi". A
        // null or empty hint adds nothing, so typed text made only of spaces gives length 0.
        boolean commentAllow;
        if (activity.commentText.length() > 0) {
            commentAllow = true;
        }
        else {
            commentAllow = false;
        }
        if (!commentAllow) {
            Toast.makeText(activity, R.string.comment_c_alert, Toast.LENGTH_SHORT).show();
        }
        else {
            activity.commentEdit.setEnabled(false);
            HtmlUtil.hideSoftInput(activity, activity.commentEdit);
            Thinksns thinksns = (Thinksns) activity.getApplicationContext();
            PostsDetailActivity.publishTask = new WorkerThread(thinksns, "Publish comment ");
            PostsDetailActivity.publishHandler = new PostsDetailTaskHandler(activity, PostsDetailActivity.publishTask.getLooper(), activity);
            Message message;
            message = PostsDetailActivity.publishHandler.obtainMessage();
            message.what = 1;
            // obj is filled in, but the task handler reads activity.commentText for the request
            // body.
            message.obj = activity.commentText;
            PostsDetailActivity.publishHandler.sendMessage(message);
        }
    }
}
