package com.melbeno.sociax.android.group;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;

/**
 * A long press on the members tab opens the group's members on their own screen.
 */
final class MemberTabLongClickListener implements View.OnLongClickListener
{
	MemberTabLongClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final boolean onLongClick( View v )
	{
		// Hands over the screen's own intent data, so the member screen sees the current group_id.
		Thinksns.openActivity(activity, ChooseMemberActivity.class, activity.getIntentData());
		// Returning true consumes the press, so no click follows it.
		return true;
	}
}
