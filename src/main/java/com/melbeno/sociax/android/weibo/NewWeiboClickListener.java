/*
 * Opens the post-creation screen from the main activity through Thinksns.openActivity, passing
 * null as the third argument.
 */
package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;

final class NewWeiboClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;
    NewWeiboClickListener(WeiboAppActivity activity) {
        this.activity =activity;
    }
    public void onClick(View v) {
    	this.activity.getApplicationContext();
        Thinksns.openActivity(this.activity,
                WeiboCreateActivity.class, null);
    }

};
