/*
 * Turns a click on a row's follow button into a request message for the static
 * FollowListAdapter.followHandler, or into a toast when the row's uid equals
 * FollowListAdapter.getLoginUserId().
 */
package com.melbeno.sociax.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melbeno.sociax.android.user.FollowState;

final class FollowClickListener implements View.OnClickListener {
	final FollowListAdapter adapter;
	private final int userId;
	private final int position;
	
	FollowClickListener(FollowListAdapter adapter, int userId, int position) {
		this.adapter = adapter;
		this.userId = userId;
		this.position = position;
	}

	public final void onClick(View btn) {
		int currentLoginUser = FollowListAdapter.getLoginUserId();
		if (currentLoginUser == userId) {
			Toast.makeText(this.adapter.activity, "你不能关注自己", Toast.LENGTH_SHORT).show();
		} else {
			Message msg = FollowListAdapter.followHandler.obtainMessage();
			msg.arg1 = userId;
			msg.arg2 = position;
			// The button's tag picks the request: YES sends 1 (unfollow) and anything else sends 0
			// (follow); obj carries the button so the reply can update it.
			if ((FollowState) btn.getTag() == FollowState.YES)
				msg.what = 1;
			else
				msg.what = 0;
			msg.obj = btn;
			FollowListAdapter.followHandler.sendMessage(msg);
		}
	}
}
