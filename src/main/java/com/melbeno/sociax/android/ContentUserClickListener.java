/*
 * Opens the profile of the weibo's author from the detail screen, putting the author's uid into
 * the screen's intent extras and passing them to UserInfoActivity.
 */
package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.user.UserInfoActivity;

final class ContentUserClickListener implements View.OnClickListener {
    final ThinksnsWeiboContent content;

    ContentUserClickListener(ThinksnsWeiboContent context) {
        this.content = context;
    }

    @Override
    public final void onClick(View view) {
        content.getIntentData().putInt("uid", ThinksnsWeiboContent.weibo.getUid());
        content.getApplicationContext();
        Thinksns.openActivity(content, UserInfoActivity.class, content.getIntentData());
    }
}
