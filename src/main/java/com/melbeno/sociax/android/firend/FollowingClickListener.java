/*
 * Switches the friends screen to the following tab. It updates the tab state and title, shows only
 * the following list and makes it the current list and adapter.
 */
package com.melbeno.sociax.android.firend;

import android.util.Log;
import android.view.View;

final class FollowingClickListener implements View.OnClickListener
{
	FollowingClickListener( MyFirendMainActivity owner )
	{
		activity = owner;
	}

	final MyFirendMainActivity activity;

	public final void onClick( View v )
	{
		activity.tabType = "following";
		activity.highlightTab(activity.followingTab);
		activity.initTitle();
		// onCreate normally loads this adapter already, so this branch only runs if it is still
		// null.
		if (activity.followingAdapter == null)
		{
			activity.loadFollowingList();
			Log.d("ThinksnsAbscractActivity", "favorite adapter is null ...");
		}
		activity.currentAdapter = activity.followingAdapter;
		Log.d("ThinksnsAbscractActivity", "favorite adapter is "
				+ activity.currentAdapter);
		activity.followerList.setVisibility(View.GONE);
		activity.followingList.setVisibility(View.VISIBLE);
		activity.eachList.setVisibility(View.GONE);
		activity.followingList.invalidate();
		activity.currentList = activity.followingList;
		activity.restoreScrollPosition();
	}
}
