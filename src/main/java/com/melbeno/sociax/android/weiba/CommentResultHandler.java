/*
 * Receives publish results on the Looper of the thread that constructs it and updates the comment
 * screen. Both what 1 (comment) and what 2 (reply) re-enable the title bar's right button. A true
 * obj sets CommentPostActivity.needRefresh, shows the success toast and closes the screen, while
 * false shows the failure toast and keeps the screen open for another try. Any other what is
 * ignored.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

final class CommentResultHandler extends Handler {

    CommentResultHandler(CommentPostActivity activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {

            default:
                break;

            case 1: //评论
                activity.getCustomTitle().getRightButton().setEnabled(true);
                // obj is cast to Boolean and unboxed here, so it must be a non-null Boolean.
                if ((Boolean) message.obj) {
                    //发布成功
                    CommentPostActivity.needRefresh = true;
                    Toast.makeText(activity, R.string.comment_c_success, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    //发布失败
                    Toast.makeText(activity, R.string.comment_c_fail, Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:   //回复
                activity.getCustomTitle().getRightButton().setEnabled(true);
                if ((Boolean) message.obj) {
                    //回复成功
                    CommentPostActivity.needRefresh = true;
                    Toast.makeText(activity, R.string.comment_c_success, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    //回复失败
                    Toast.makeText(activity, R.string.comment_c_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    final CommentPostActivity activity;
}
