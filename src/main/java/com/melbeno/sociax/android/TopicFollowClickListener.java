/*
 * Follow button on the topic screen: it reads the button's tag and sends code 3 (unfollow) when
 * already following, or 2 (follow) when not, with the topic, to activityHandler.
 */
package com.melbeno.sociax.android;

import android.os.Message;
import android.view.View;

import com.melbeno.sociax.android.user.FollowState;

final class TopicFollowClickListener implements View.OnClickListener {
	final ThinksnsTopicActivity topicActivity;

	TopicFollowClickListener(ThinksnsTopicActivity activity) {
		this.topicActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		Message msg = this.topicActivity.activityHandler.obtainMessage();
		// If the tag is neither YES nor NO, what keeps the 0 that obtainMessage gives a new
		// message.
		if (this.topicActivity.followButton.getTag() == FollowState.YES)
			msg.what = 3;
		else if (this.topicActivity.followButton.getTag() == FollowState.NO) {
			msg.what = 2;
		}

		msg.obj = this.topicActivity.topic;
		this.topicActivity.activityHandler.sendMessage(msg);
		System.out.println("activityHandler.sendMessage(msg)" + msg.what);
	}
}
