package com.melbeno.sociax.android.group;

import android.content.Intent;
import android.view.View;

import com.melbeno.sociax.android.weibo.AtContactActivity;

/**
 * Opens the contact picker; its "at_name" comes back under request code 3.
 */
final class AtClickListener implements View.OnClickListener
{
	AtClickListener( GroupWeiboCreate owner )
	{
		activity = owner;
	}

	final GroupWeiboCreate activity;

	public final void onClick( View v )
	{
		// Code 3 must stay distinct from PhotoHelper's 0 and 1 and from TopicClickListener's 4,
		// since all of them come back to the same activity.
		activity.startActivityForResult(new Intent(activity, AtContactActivity.class), 3);
	}
}
