/*
 * Refresh button on the topic screen; the click goes straight to the activity's refresh method.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class TopicRefreshClickListener implements View.OnClickListener {
	final ThinksnsTopicActivity topicActivity;

	TopicRefreshClickListener(ThinksnsTopicActivity activity) {
		this.topicActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.topicActivity.refresh();
	}
}
