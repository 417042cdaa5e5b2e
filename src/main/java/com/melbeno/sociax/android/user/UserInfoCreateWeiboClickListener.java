/*
 * Opens the weibo create screen and plays the open transition after starting it.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weibo.WeiboCreateActivity;
import com.melbeno.sociax.unit.ActivityTransition;

final class UserInfoCreateWeiboClickListener implements OnClickListener {

	final UserInfoActivity activity;

	UserInfoCreateWeiboClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getApplicationContext();
		// Null data is passed, unlike the send buttons, so nothing about the viewed user is
		// passed.
		Thinksns.openActivity(activity,
				WeiboCreateActivity.class, null);
		ActivityTransition.playOpenAnimation(activity);
	}
}
