/*
 * Hosts the friends screen, with three tabs (followers, following, mutual) over three FollowList
 * views. The click listeners change the package-visible fields tabType, currentAdapter and
 * currentList directly. Refresh, load-more, the data source and the title all follow whichever tab
 * those fields name. Each tab's adapter is built lazily, the first time its tab is opened. The
 * following tab is the one built at creation.
 */
package com.melbeno.sociax.android.firend;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.FollowAdapter;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.FollowList;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class MyFirendMainActivity extends ThinksnsAbscractActivity
{

	TextView followerTab;
	TextView followingTab;
	TextView eachTab;
	/**
	 * Starts as "following" to match the tab that onCreate highlights and loads. getTitleText
	 * picks the title string from this value.
	 */
	String tabType = "following";
	FollowList followerList;
	FollowAdapter followerAdapter;
	FollowList followingList;
	FollowAdapter followingAdapter;
	FollowList eachList;
	FollowAdapter eachAdapter;
	/**
	 * The adapter and list of the visible tab. Refresh and load-more act on these.
	 */
	BaseDataAdapter currentAdapter;
	SociaxList currentList;

	/**
	 * Gives the chosen tab the pressed background, icon and white text. The other two get the
	 * normal background, icon and colour. Each tab is checked, so exactly one is drawn as pressed
	 * when tab is one of the three.
	 */
	void highlightTab( View tab )
	{
		TextView tabList[] = { followerTab, followingTab, eachTab, };
		for (TextView t : tabList)
		{
			if (t.equals(tab))
			{
				t.setBackgroundResource(R.drawable.weibo_app_bar_p);
				if (t.equals(followerTab))
					followerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_follower_p, 0, 0);
				else if (t.equals(followingTab))
					followingTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_following_p, 0, 0);
				else if (t.equals(eachTab))
					eachTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_follow_each_p, 0, 0);
				t.setTextColor(Color.WHITE);
				t.invalidate();
			}
			else
			{
				t.setBackgroundResource(R.drawable.weibo_app_bar_n);
				if (t.equals(followerTab))
					followerTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_follower_n, 0, 0);
				else if (t.equals(followingTab))
					followingTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_following_n, 0, 0);
				else if (t.equals(eachTab))
					eachTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_follow_each_n, 0, 0);
				t.setTextColor(getResources().getColor(R.color.weibo_app_bar_text));
				t.invalidate();
			}
		}
	}

	/**
	 * Builds and binds the following adapter. It sets currentList before restoreScrollPosition,
	 * which reads that field, and starts the first load.
	 */
	final void loadFollowingList()
	{
		ContactList data = new ContactList();
		followingAdapter = new FollowAdapter(this, data, 1, Thinksns
				.getCurrentUser());
		followingList.bindAdapter(followingAdapter, System.currentTimeMillis(), this);
		currentList = followingList;
		followingAdapter.loadInitData();
		currentAdapter = followingAdapter;
		restoreScrollPosition();
	}

	/**
	 * Reads the "position" extra from the launching intent. The position is 0 when there are no
	 * extras or the key is absent.
	 */
	final void restoreScrollPosition()
	{
		Bundle bundle = getIntent().getExtras();
		int position = 0;
		if (bundle != null) position = bundle.getInt("position");
		// Puts that row 20 pixels below the list's top edge. For example, position 5 leaves row 5
		// at a 20-pixel offset.
		currentList.setSelectionFromTop(position, 20);
	}

	@Override
	public final String getTitleText()
	{
		if (tabType.equals("following")) return getString(R.string.my_following);
		if (tabType.equals("follower")) return getString(R.string.my_follower);
		if (tabType.equals("each")) return getString(R.string.follow_each);
		return getString(R.string.myfirend);
	}

	@Override
	protected final TitleBar createTitleBar()
	{
		return new TextTitleBar(this);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.my_firend;
	}

	@Override
	public final ListDataSource getDataSource()
	{
		return currentList;
	}

	/**
	 * Null checks keep refresh and load-more from failing if they run before any adapter is set.
	 */
	@Override
	public final void refreshData()
	{
		if (currentAdapter != null) currentAdapter.refresh();
	}

	@Override
	public final void loadMoreData()
	{
		if (currentAdapter != null) currentAdapter.loadMore();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		followerTab = (TextView) findViewById(R.id.firend_follower);
		followingTab = (TextView) findViewById(R.id.firend_following);
		eachTab = (TextView) findViewById(R.id.firend_follow_each);
		followerList = (FollowList) findViewById(R.id.follower_list);
		followingList = (FollowList) findViewById(R.id.following_list);
		eachList = (FollowList) findViewById(R.id.follow_each_list);
		followerTab.setOnClickListener(new FollowerClickListener(this));
		followingTab.setOnClickListener(new FollowingClickListener(this));
		eachTab.setOnClickListener(new FollowEachClickListener(this));
		// The following tab is highlighted and loaded at start, so it is the default tab.
		highlightTab(followingTab);
		loadFollowingList();
	}
}
