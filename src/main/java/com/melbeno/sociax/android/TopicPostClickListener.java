package com.melbeno.sociax.android;

import android.os.Bundle;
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
		// Opens the post screen with the activity's own intent extras, the topic as a weibo
		// writes it (#topic#), since the post starts from that text.
		Bundle data = new Bundle(this.topicActivity.getIntentData());
		data.putString("topic", this.topicActivity.getTitleText());
		Thinksns.openActivity(this.topicActivity, WeiboCreateActivity.class,
				data);
	}
}
