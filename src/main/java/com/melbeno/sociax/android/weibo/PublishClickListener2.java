/*
 * Starts publishing a post. Text longer than 140 characters after trimming only brings up a limit
 * toast. Otherwise both send buttons are disabled and a new worker thread is created with a
 * PublishHandler2 bound to its looper. One empty message is then posted to it, so the upload runs
 * away from the UI thread.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.thread.WorkerThread;

final class PublishClickListener2 implements View.OnClickListener {
    final WeiboCreateActivity activity;
    PublishClickListener2(WeiboCreateActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // 如果文本框字数大于140，给出提示
        if (WeiboCreateActivity.contentEdit.getText().toString().trim().length() > 140) {
            Toast.makeText(this.activity.getApplicationContext(),
                    R.string.word_limit, Toast.LENGTH_SHORT).show();
        } else {
            // 发布按钮在发布期间，不可用
            WeiboCreateActivity.publishButton.setEnabled(false);
            this.activity.getCustomTitle().getRightButton().setEnabled(false);
            // 启动线程
            Thinksns app = (Thinksns) this.activity.getApplicationContext();
            // publishStore and publishHandler are static and replaced on every publish.
            // PublishHandler2 reads publishStore for the API and quits it when done.
            WeiboCreateActivity.publishStore = new WorkerThread(app, "Publish data");
            WeiboCreateActivity.publishHandler = new PublishHandler2(
                    this.activity, WeiboCreateActivity.publishStore.getLooper(),this.activity);
            Message msg = WeiboCreateActivity.publishHandler.obtainMessage();
            WeiboCreateActivity.publishHandler.sendMessage(msg);
        }
    }
};
