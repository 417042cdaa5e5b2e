/*
 * Applies a follow or unfollow result to the list's follow button: success switches the button's
 * tag, background and text and shows a toast, while failure shows the error text as a toast.
 */
package com.melbeno.sociax.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.user.FollowState;

final class FollowButtonHandler extends Handler {
	final FollowListAdapter adapter;

	FollowButtonHandler(FollowListAdapter adapter) {
		this.adapter = adapter;

	}

	public final void handleMessage(Message msg) {
		// Only what 0 means success. For any other what the button stays as it was and the
		// error message in obj is shown.
		if (msg.what == 0) {
			// On success obj is the clicked button, passed along by FollowHandler.
			Button clickedButton = (Button) msg.obj;
			// arg1 is the request kind: 0 was a follow, so the button now offers unfollow; 1 is
			// the reverse.
			switch (msg.arg1) {
			case 0:
				// The tag is what the next click reads.
				clickedButton.setTag(FollowState.YES);
				clickedButton.setBackgroundResource(R.drawable.minus_follow_list);
				clickedButton.setText(R.string.delfollow);
				Toast.makeText(this.adapter.activity, "关注成功",
						Toast.LENGTH_SHORT).show();
				clickedButton.setClickable(true);
				break;

			case 1:
				clickedButton.setTag(FollowState.NO);
				clickedButton.setBackgroundResource(R.drawable.plus_follow_list);
				clickedButton.setText(R.string.addfollow);
				Toast.makeText(this.adapter.activity, "取消关注成功",
						Toast.LENGTH_SHORT).show();
				clickedButton.setClickable(true);
				break;

			default:
				break;
			}
		} else {
			Toast.makeText(this.adapter.activity, (String) msg.obj,
					Toast.LENGTH_SHORT).show();
		}
	}
}
