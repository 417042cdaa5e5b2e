package com.melbeno.sociax.android.group;

import android.view.View;
import android.widget.TextView;

/**
 * Switches to the tab of the group's comments and loads them afresh.
 */
final class CommentTabClickListener implements View.OnClickListener
{
	CommentTabClickListener( GroupMainActivity owner )
	{
		activity = owner;
	}

	final GroupMainActivity activity;

	public final void onClick( View v )
	{
		activity.currentType = "com";
		activity.highlightTab(v);
		((TextView) activity.getCustomTitle().getTitleView()).setText(activity.getTitleText());
		activity.weiboContainer.setVisibility(View.GONE);
		activity.atList.setVisibility(View.GONE);
		activity.commentList.setVisibility(View.VISIBLE);
		activity.memberList.setVisibility(View.GONE);
		activity.loadCommentList();
	}
}
