package com.melbeno.sociax.android.group;

import android.view.View;

/**
 * Switches to the tab of the group's posts that mention the user and loads them afresh.
 */
final class AtTabClickListener implements View.OnClickListener
{
	AtTabClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onClick( View v )
	{
		// The tab is switched before loading, so the load fills the list now shown.
		activity.showTab(v, "at", activity.atList);
		activity.loadAtList();
	}
}
