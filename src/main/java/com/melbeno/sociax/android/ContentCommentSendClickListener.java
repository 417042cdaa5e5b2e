/*
 * Opens the send screen straight from the weibo detail screen to comment on the weibo: the
 * screen's intent extras go along with send_type 1, where ContentRepostClickListener puts 0.
 */
package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.weibo.WeiboSendActivity;

final class ContentCommentSendClickListener implements View.OnClickListener {
    final ThinksnsWeiboContent content;

    ContentCommentSendClickListener(ThinksnsWeiboContent context) {
        content = context;
    }

    @Override
    public final void onClick(View view) {
        content.getIntentData().putInt("send_type", 1);
        content.getApplicationContext();
        Thinksns.openActivity(content, WeiboSendActivity.class, content.getIntentData());
    }
}
