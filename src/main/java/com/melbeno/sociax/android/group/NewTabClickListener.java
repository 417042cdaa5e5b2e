package com.melbeno.sociax.android.group;

import android.view.View;
import android.widget.TextView;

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
		activity.currentType = "new";
		activity.highlightTab(v);
		((TextView) activity.getCustomTitle().getTitleView()).setText(activity.getTitleText());
		activity.weiboContainer.setVisibility(View.VISIBLE);
		activity.atList.setVisibility(View.GONE);
		activity.commentList.setVisibility(View.GONE);
		activity.memberList.setVisibility(View.GONE);
		activity.showWeiboList(0);
	}
}
