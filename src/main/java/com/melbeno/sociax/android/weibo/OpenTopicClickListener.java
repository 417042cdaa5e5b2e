/*
 * Starts the topic picker with request code 4. The creating activity's result callback can use
 * this code to tell a topic pick from the contact pick, which uses code 3.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Intent;
import android.view.View;

final class OpenTopicClickListener implements View.OnClickListener {
    final WeiboCreateActivity activity;
    OpenTopicClickListener(WeiboCreateActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AtTopicActivity.class);
        this.activity.startActivityForResult(intent, 4);
    }
}
