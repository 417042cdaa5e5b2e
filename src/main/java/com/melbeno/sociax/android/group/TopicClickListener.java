package com.melbeno.sociax.android.group;

import android.content.Intent;
import android.view.View;

import com.melbeno.sociax.android.weibo.AtTopicActivity;

/**
 * Opens the topic picker; its "recent_topic" comes back under request code 4.
 */
final class TopicClickListener implements View.OnClickListener
{
	TopicClickListener( GroupWeiboCreate owner )
	{
		activity = owner;
	}

	final GroupWeiboCreate activity;

	public final void onClick( View v )
	{
		// Code 4 must stay distinct from the codes 0, 1 and 3 that come back to the same activity.
		activity.startActivityForResult(new Intent(activity, AtTopicActivity.class), 4);
	}
}
