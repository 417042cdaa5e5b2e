/*
 * Toggles the favorite state of the shown weibo. Each tap starts a new WorkerThread, binds a new
 * WeiboContentHandler to its looper and stores both in the detail screen's static fields, then
 * sends code 1 (unfavorite) or 0 (favorite) with the weibo. The button changes its look at once
 * and stays disabled until ContentUpdateHandler handles the result.
 */
package com.melbeno.sociax.android;

import android.os.Message;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.user.FollowState;
import com.melbeno.sociax.thread.WorkerThread;

final class FavoriteClickListener implements View.OnClickListener {
    final ThinksnsWeiboContent content;

    FavoriteClickListener(ThinksnsWeiboContent context) {
        content = context;
    }

    @Override
    public final void onClick(View view) {
        Thinksns applicationContext = (Thinksns) content.getApplicationContext();
        ThinksnsWeiboContent.authUserStore = new WorkerThread(applicationContext, "statuses weibo");
        ThinksnsWeiboContent.contentHandler = new WeiboContentHandler(content,
                ThinksnsWeiboContent.authUserStore.getLooper(), applicationContext);
        Message message = ThinksnsWeiboContent.contentHandler.obtainMessage();
        message.obj = ThinksnsWeiboContent.weibo;
        // The tag holds the state before the tap: YES sends an unfavorite and shows the
        // not-favorited look ahead of the answer. Only ContentUpdateHandler changes the tag, on
        // success, so after a failure it can restore the old look from it.
        switch ((FollowState) view.getTag()) {
            case YES:
                message.what = 1;
                ThinksnsWeiboContent.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_collection_n, 0, 0);
                ThinksnsWeiboContent.favoriteButton.setText("收藏");
                break;
            case NO:
                message.what = 0;
                ThinksnsWeiboContent.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favorited, 0, 0);
                ThinksnsWeiboContent.favoriteButton.setText("取消收藏");
                break;
        }
        // Disabled so a second tap cannot send another request before the result re-enables it.
        ThinksnsWeiboContent.favoriteButton.setClickable(false);
        ThinksnsWeiboContent.contentHandler.sendMessage(message);
    }
}
