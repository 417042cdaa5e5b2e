/*
 * Applies the post-publish outcome to the screen. what 1 re-enables the right button, shows the
 * success tip and finishes the activity. Any other what, including 2, re-enables the button and
 * both inputs and shows the failure tip, so the form can be edited and sent again.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Handler;
import android.os.Message;

/**
 * 发贴结果处理类
 *
 */
final class PostCreatResultHandler extends Handler {

    PostCreatResultHandler(PostCreatActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1: //发帖
                //发布成功
                activity.getCustomTitle().getRightButton().setEnabled(true);
                activity.loadingView.showTip("发布成功", activity.contentInput);
                activity.finish();
                break;

            // There is no break here, so case 2 falls through into default.
            case 2: //发帖
                //发布失败
            default:
                activity.getCustomTitle().getRightButton().setEnabled(true);
                activity.loadingView.showTip("发布失败", activity.contentInput);
                activity.loadingView.enableInput(activity.titleInput);
                activity.loadingView.enableInput(activity.contentInput);

                break;
        }
    }

    final PostCreatActivity activity;
}
