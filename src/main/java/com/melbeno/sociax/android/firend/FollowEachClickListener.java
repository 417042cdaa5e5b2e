/*
 * Switches the friends screen to the mutual-follow tab. It sets the tab type, the highlighted tab
 * and the title. On the first click it builds and loads that tab's adapter. It then shows only the
 * mutual list and moves it to the saved scroll position.
 */
package com.melbeno.sociax.android.firend;

import android.util.Log;
import android.view.View;

import com.melbeno.sociax.adapter.FollowAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.model.ContactList;

final class FollowEachClickListener implements View.OnClickListener
{
	FollowEachClickListener( MyFirendMainActivity owner )
	{
		activity = owner;
	}

	final MyFirendMainActivity activity;

	public final void onClick( View v )
	{
		activity.tabType = "each";
		activity.highlightTab(activity.eachTab);
		activity.initTitle();
		// The adapter is built once and reused on later clicks. currentList is set before
		// restoreScrollPosition, because that method scrolls whatever currentList holds.
		if (activity.eachAdapter == null)
		{
			ContactList data = new ContactList();
			activity.eachAdapter = new FollowAdapter(activity, data, 2,
					Thinksns.getCurrentUser());
			activity.eachList.bindAdapter(activity.eachAdapter, System.currentTimeMillis(), activity);
			activity.currentList = activity.eachList;
			activity.eachAdapter.loadInitData();
			activity.currentAdapter = activity.eachAdapter;
			activity.restoreScrollPosition();
			Log.d("ThinksnsAbscractActivity", "favorite adapter is null ...");
		}
		activity.currentAdapter = activity.eachAdapter;
		Log.d("ThinksnsAbscractActivity", "favorite adapter is "
				+ activity.currentAdapter);
		activity.followerList.setVisibility(View.GONE);
		activity.followingList.setVisibility(View.GONE);
		activity.eachList.setVisibility(View.VISIBLE);
		activity.eachList.invalidate();
		// currentList must point at the now visible list before the scroll position is restored,
		// or an earlier tab's list would be scrolled.
		activity.currentList = activity.eachList;
		activity.restoreScrollPosition();
	}
}
