package com.melbeno.sociax.android;

import android.view.View;

final class TopicButtonClickListener implements View.OnClickListener {
	final ThinksnsTopicActivity topicActivity;

	TopicButtonClickListener(ThinksnsTopicActivity activity) {
		this.topicActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Re-runs the topic activity's refresh.
		this.topicActivity.refresh();
	}
}
