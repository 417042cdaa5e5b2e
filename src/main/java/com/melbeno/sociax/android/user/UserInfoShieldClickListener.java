/*
 * Posts a shield or unshield request for the viewed user to the task handler.
 */
package com.melbeno.sociax.android.user;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoShieldClickListener implements OnClickListener {

	final UserInfoActivity activity;

	UserInfoShieldClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Message newMsg = activity.taskHandler
				.obtainMessage();
		// The shield button's tag is read as an Integer: 0 sends 5 (shield) and 1 sends 6
		// (unshield).
		if ((Integer) activity.shieldButton.getTag() == 0) {
			newMsg.what = 5;
		} else if ((Integer) activity.shieldButton.getTag() == 1) {
			newMsg.what = 6;
		}

		newMsg.obj = activity.user;
		activity.taskHandler.sendMessage(newMsg);
	}
}
