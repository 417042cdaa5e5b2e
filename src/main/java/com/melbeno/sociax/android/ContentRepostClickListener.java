/*
 * Opens the send screen to repost the weibo shown on the detail screen, passing the screen's
 * intent extras with send_type 0, where the comment listeners use 1.
 */
package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.weibo.WeiboSendActivity;

final class ContentRepostClickListener implements View.OnClickListener {
    final ThinksnsWeiboContent content;

    ContentRepostClickListener(ThinksnsWeiboContent context) {
        content = context;
    }

    @Override
    public final void onClick(View view) {
        content.getIntentData().putInt("send_type", 0);
        content.getApplicationContext();
        Thinksns.openActivity(content, WeiboSendActivity.class, content.getIntentData());
    }
}
