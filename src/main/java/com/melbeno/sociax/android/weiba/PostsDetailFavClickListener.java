/*
 * Toggles the favorite state of the shown post on a new WorkerThread with a
 * PostsDetailTaskHandler, replacing the activity's static publishTask and publishHandler.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Message;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;

final class PostsDetailFavClickListener implements View.OnClickListener {

    final PostsDetailActivity activity;

    PostsDetailFavClickListener(PostsDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Thinksns thinksns = (Thinksns) activity.getApplicationContext();
        PostsDetailActivity.publishTask = new WorkerThread(thinksns, "Publish comment fav");
        PostsDetailActivity.publishHandler = new PostsDetailTaskHandler(activity, PostsDetailActivity.publishTask.getLooper(), activity);
        Message message;
        message = PostsDetailActivity.publishHandler.obtainMessage();
        // Any favorite value other than 1 requests favoriting (what 2), and 1 requests
        // unfavoriting (what 3). arg1 carries the post id for either call.
        if (activity.post.getFavorite() != 1) {//如果没收藏
            message.what = 2;
        } else {
            message.what = 3;
        }
        message.arg1 = activity.post.getId();
        PostsDetailActivity.publishHandler.sendMessage(message);
    }
}
