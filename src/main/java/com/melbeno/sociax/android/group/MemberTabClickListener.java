package com.melbeno.sociax.android.group;

import android.view.View;

/**
 * Switches to the tab of the group's members and loads them afresh.
 */
final class MemberTabClickListener implements View.OnClickListener
{
	MemberTabClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onClick( View v )
	{
		// The tab is switched before loading, so the load fills the list now shown.
		activity.showTab(v, "member", activity.memberList);
		activity.loadMemberList();
	}
}
