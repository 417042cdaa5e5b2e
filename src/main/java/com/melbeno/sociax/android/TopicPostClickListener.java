package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.weibo.WeiboCreateActivity;

final class TopicPostClickListener implements View.OnClickListener {
	final ThinksnsTopicActivity topicActivity;

	TopicPostClickListener(ThinksnsTopicActivity activity) {
		this.topicActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.topicActivity.getApplicationContext();
		// Opens the post screen with the activity's own intent extras.
		Thinksns.openActivity(this.topicActivity, WeiboCreateActivity.class,
				this.topicActivity.getIntentData());
	}
}
