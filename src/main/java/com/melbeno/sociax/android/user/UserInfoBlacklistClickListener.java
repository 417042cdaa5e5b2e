/*
 * Toggles the viewed user's blacklist state by posting a message to the activity's task handler.
 */
package com.melbeno.sociax.android.user;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoBlacklistClickListener implements OnClickListener {

	final UserInfoActivity activity;

	UserInfoBlacklistClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Message newMsg = activity.taskHandler
				.obtainMessage();
		// 取反
		if ((FollowState) v.getTag() == FollowState.YES) {
			newMsg.what = 4;
		} else {
			newMsg.what = 3;
		}
		newMsg.obj = activity.user;
		activity.taskHandler.sendMessage(newMsg);
	}
}
