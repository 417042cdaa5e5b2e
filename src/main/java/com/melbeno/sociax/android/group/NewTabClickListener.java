package com.melbeno.sociax.android.group;

import android.view.View;

/**
 * Switches to the tab of the group's new posts and loads them afresh.
 */
final class NewTabClickListener implements View.OnClickListener
{
	NewTabClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onClick( View v )
	{
		activity.showTab(v, "new", activity.weiboContainer);
		// The tab is switched before loading, so the posts fill the container now shown.
		activity.showWeiboList(0);
	}
}
