package com.melbeno.sociax.android.group;

import android.view.View;
import android.widget.TextView;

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
		activity.currentType = "at";
		activity.highlightTab(v);
		((TextView) activity.getCustomTitle().getTitleView()).setText(activity.getTitleText());
		activity.weiboContainer.setVisibility(View.GONE);
		activity.atList.setVisibility(View.VISIBLE);
		activity.commentList.setVisibility(View.GONE);
		activity.memberList.setVisibility(View.GONE);
		activity.loadAtList();
	}
}
