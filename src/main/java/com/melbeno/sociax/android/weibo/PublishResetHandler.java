/*
 * Re-enables the right button of the creating screen's custom title for messages with what 1. This
 * is the button PublishClickListener2 disables while a post is sent. Any other what value is
 * ignored.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Handler;
import android.os.Message;

final class PublishResetHandler extends Handler{
    final WeiboCreateActivity activity;
    PublishResetHandler(WeiboCreateActivity activity) {
        this.activity = activity;
    }
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            this.activity.getCustomTitle().getRightButton()
                    .setEnabled(true);
            break;
        default:
            break;
        }
    }
} ;
