package com.melbeno.sociax.android.group;

import android.view.View;
import android.widget.TextView;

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
		activity.currentType = "member";
		activity.highlightTab(v);
		((TextView) activity.getCustomTitle().getTitleView()).setText(activity.getTitleText());
		activity.weiboContainer.setVisibility(View.GONE);
		activity.atList.setVisibility(View.GONE);
		activity.commentList.setVisibility(View.GONE);
		activity.memberList.setVisibility(View.VISIBLE);
		activity.loadMemberList();
	}
}
