/*
 * Opens the follow list screen in follower mode, putting type 0 and the viewed user's JSON into
 * the activity's intent data.
 */
package com.melbeno.sociax.android.user;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;

/**
 * Opens the follower list (type 0), passing user data as JSON.
 */
final class FansListClickListener implements OnClickListener {

	final UserInfoActivity activity;

	FansListClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getIntentData().putInt("type", 0);
		// The branch below overwrites this value: stored JSON is used when present, and otherwise
		// the same serialization is written again.
		activity.getIntentData().putString("data",activity.user.toJsonString());
		if (activity.user.getJsonData() != null) {
			activity.getIntentData().putString("data",activity.user.getJsonData());
		} else {
			Log.e("user", "user" + activity.user.toJsonString());
			activity.getIntentData().putString("data",activity.user.toJsonString());
		}
		activity.getApplicationContext();
		Thinksns.openActivity(activity, ThinksnsFollow.class,
				activity.getIntentData());
	}
}
