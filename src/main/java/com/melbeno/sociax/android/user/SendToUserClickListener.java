/*
 * Opens the weibo send screen addressed to the viewed user with send type 3, then plays the open
 * transition.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;
import com.melbeno.sociax.unit.ActivityTransition;

final class SendToUserClickListener implements OnClickListener {

	final UserInfoActivity activity;

	SendToUserClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Both keys are written into the activity's intent data, which is passed to the new
		// screen; the values match those of the send-message button.
		activity.getIntentData().putInt("to_uid", activity.user.getUid());
		activity.getIntentData().putInt("send_type", 3);
		activity.getApplicationContext();
		Thinksns.openActivity(activity, WeiboSendActivity.class,
				activity.getIntentData());
		ActivityTransition.playOpenAnimation(activity);
	}

}
