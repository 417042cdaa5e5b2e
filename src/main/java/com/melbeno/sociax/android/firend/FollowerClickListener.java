/*
 * Switches the friends screen to the follower tab. It sets tabType, highlights the tab and
 * refreshes the title. The follower adapter is created and loaded only when this tab is first
 * opened. Then the follower list alone is made visible, becomes currentList and is scrolled to the
 * saved position.
 */
package com.melbeno.sociax.android.firend;

import android.util.Log;
import android.view.View;

import com.melbeno.sociax.adapter.FollowAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.model.ContactList;

final class FollowerClickListener implements View.OnClickListener
{
	FollowerClickListener( MyFirendMainActivity owner )
	{
		activity = owner;
	}

	final MyFirendMainActivity activity;

	public final void onClick( View v )
	{
		activity.tabType = "follower";
		activity.highlightTab(activity.followerTab);
		activity.initTitle();
		// On later clicks this block is skipped, so the list keeps the data it has already loaded.
		if (activity.followerAdapter == null)
		{
			ContactList data = new ContactList();
			activity.followerAdapter = new FollowAdapter(activity, data, 0, Thinksns
					.getCurrentUser());
			activity.followerList.bindAdapter(activity.followerAdapter, System.currentTimeMillis(), activity);
			activity.currentList = activity.followerList;
			activity.followerAdapter.loadInitData();
			activity.currentAdapter = activity.followerAdapter;
			activity.restoreScrollPosition();
			Log.d("ThinksnsAbscractActivity", "favorite adapter is null ...");
		}
		activity.currentAdapter = activity.followerAdapter;
		Log.d("ThinksnsAbscractActivity", "favorite adapter is "
				+ activity.currentAdapter);
		activity.followerList.setVisibility(View.VISIBLE);
		activity.followingList.setVisibility(View.GONE);
		activity.eachList.setVisibility(View.GONE);
		activity.followerList.invalidate();
		// Assigned again here because the creation branch is skipped on repeat clicks.
		activity.currentList = activity.followerList;
		activity.restoreScrollPosition();
	}
}
