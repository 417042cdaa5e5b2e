/*
 * Works like the follower button, but with type 1, and the JSON is written only once.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;

/**
 * Opens the following list (type 1), preferring stored JSON over fresh serialization.
 */
final class FollowingListClickListener implements OnClickListener {

	final UserInfoActivity activity;

	FollowingListClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getIntentData().putInt("type", 1);
		// Stored JSON is used when present; otherwise the user model is serialized.
		if (activity.user.getJsonData() != null) {
			activity.getIntentData().putString("data",activity.user.getJsonData());
		} else {
			activity.getIntentData().putString("data",activity.user.toJsonString());
		}
		activity.getApplicationContext();
		Thinksns.openActivity(activity, ThinksnsFollow.class,
				activity.getIntentData());
	}
}
