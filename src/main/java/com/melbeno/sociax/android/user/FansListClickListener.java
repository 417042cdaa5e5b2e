package com.melbeno.sociax.android.user;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.android.Thinksns;

/**
 * Opens the list with type 1, passing user data as JSON.
 */
final class FansListClickListener implements OnClickListener {

	final ThinksnsUserInfo activity;

	FansListClickListener(ThinksnsUserInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getBundle().putInt("type", 1);
		// This value is always replaced below; stored JSON is preferred over fresh serialization.
		activity.getBundle().putString("data",activity.user.toJsonString());
		if (activity.user.getJsonData() != null) {
			activity.getBundle().putString("data",activity.user.getJsonData());
		} else {
			Log.e("user", "user" + activity.user.toJsonString());
			activity.getBundle().putString("data",activity.user.toJsonString());
		}
		activity.getApplicationContext();
		Thinksns.startActivity(activity.getHostActivity(), ThinksnsFollow.class,
				activity.getBundle());
	}
}
