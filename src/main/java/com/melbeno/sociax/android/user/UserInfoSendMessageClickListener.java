package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;
import com.melbeno.sociax.unit.ActivityTransition;

/**
 * Opens the send screen for this user with send type 3, the same as the user info activity.
 */
final class UserInfoSendMessageClickListener implements OnClickListener {

	final ThinksnsUserInfo activity;

	UserInfoSendMessageClickListener(ThinksnsUserInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getBundle().putInt("to_uid",activity.user.getUid());
		activity.getBundle().putInt("send_type",3);
		activity.getApplicationContext();
		Thinksns.startActivity(activity, WeiboSendActivity.class,
				activity.getBundle());
		ActivityTransition.playSendAnimation(activity);
	}
}
