/*
 * Starts publishing a new post, but only when PostCreatActivity.checkInput accepts the form. It
 * hides the keyboard and disables the title bar's right button and both inputs through
 * loadingView. It then creates a WorkerThread with a PostCreatHandler on its Looper, stores both
 * in static fields of PostCreatActivity, and sends one empty request.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Message;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.HtmlUtil;

final class PostCreatClickListener implements View.OnClickListener {

    final PostCreatActivity activity;

    PostCreatClickListener(PostCreatActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (PostCreatActivity.checkInput(activity)) {
            HtmlUtil.hideSoftInput(activity, activity.contentInput);
            activity.getCustomTitle().getRightButton().setEnabled(false);

            activity.loadingView.disableInput(activity.titleInput);
            activity.loadingView.disableInput(activity.contentInput);

            //发布帖子
            Thinksns thinksns = (Thinksns) activity.getApplicationContext();
            PostCreatActivity.publishThread = new WorkerThread(thinksns, "Publish post");
            PostCreatActivity.publishThreadHandler = new PostCreatHandler(activity, PostCreatActivity.publishThread.getLooper(), activity);
            // The message carries no data. PostCreatHandler reads the title and content from the
            // activity itself.
            Message publishRequest = PostCreatActivity.publishThreadHandler.obtainMessage();
            PostCreatActivity.publishThreadHandler.sendMessage(publishRequest);
        }
    }
}
