/*
 * Opens the weibo send screen aimed at the viewed user with send type 3 and plays the open
 * transition, the same as the send-to-user button.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;
import com.melbeno.sociax.unit.ActivityTransition;

final class UserInfoSendMessageClickListener implements OnClickListener {

	final UserInfoActivity activity;

	UserInfoSendMessageClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Both keys are written into the activity's intent data before it is handed to the new
		// screen.
		activity.getIntentData().putInt("to_uid",activity.user.getUid());
		activity.getIntentData().putInt("send_type",3);
		activity.getApplicationContext();
		Thinksns.openActivity(activity, WeiboSendActivity.class,
				activity.getIntentData());
		ActivityTransition.playOpenAnimation(activity);
	}
}
