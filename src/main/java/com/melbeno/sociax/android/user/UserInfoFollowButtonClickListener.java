/*
 * Asks the task handler to follow or unfollow the viewed user, inverting the button's current
 * state.
 */
package com.melbeno.sociax.android.user;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.melbeno.sociax.model.AccessTokenModel;

final class UserInfoFollowButtonClickListener implements OnClickListener {

	final UserInfoActivity activity;

	UserInfoFollowButtonClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Disabled until the result arrives, to stop repeated requests.
		v.setClickable(false);
		Message newMsg = activity.taskHandler.obtainMessage();
		// 取反
		if ((FollowState) v.getTag() == FollowState.YES) {
			newMsg.what = 1;
		} else {
			newMsg.what = 0;
		}

		// Only the uid is copied into a new model for the API call.
		AccessTokenModel followTarget = new AccessTokenModel();
		followTarget.setUid(activity.user.getUid());
		newMsg.obj = followTarget;
		activity.taskHandler.sendMessage(newMsg);
	}
}
