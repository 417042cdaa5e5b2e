/*
 * Starts the contact picker with request code 3. The creating activity's result callback can use
 * this code to tell a contact pick from the topic pick, which uses code 4.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Intent;
import android.view.View;

final class OpenContactClickListener implements View.OnClickListener {
    final WeiboCreateActivity activity;
    OpenContactClickListener (WeiboCreateActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AtContactActivity.class);
        this.activity.startActivityForResult(intent, 3);
    }
}
