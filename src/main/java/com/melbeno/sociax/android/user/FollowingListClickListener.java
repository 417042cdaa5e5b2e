package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;

/**
 * Opens the list with type 0, preferring stored JSON over fresh serialization.
 */
final class FollowingListClickListener implements OnClickListener {

	final ThinksnsUserInfo activity;

	FollowingListClickListener(ThinksnsUserInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getBundle().putInt("type", 0);
		if (activity.user.getJsonData() != null) {
			activity.getBundle().putString("data",activity.user.getJsonData());
		} else {
			activity.getBundle().putString("data",activity.user.toJsonString());
		}
		activity.getApplicationContext();
		Thinksns.startActivity(activity.getHostActivity(), ThinksnsFollow.class,
				activity.getBundle());
	}
}
