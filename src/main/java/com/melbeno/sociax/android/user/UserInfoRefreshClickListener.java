/*
 * Reloads the profile when clicked by calling the activity's refreshUserInfo; it keeps no state of
 * its own.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoRefreshClickListener implements OnClickListener {

	final UserInfoActivity activity;

	UserInfoRefreshClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshUserInfo();
	}
}
