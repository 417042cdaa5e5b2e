/*
 * Hosts the group screen, which has four tabs (new posts, at-me, comments, members). Each tab has
 * its own list and adapter. Tab listeners and the popup listener use the package-visible fields
 * directly. currentAdapter and currentList decide which list refresh and load-more act on. At
 * creation the new-posts tab is shown, and a background GroupDataLoader fetches the group list for
 * dataHandler.
 */
package com.melbeno.sociax.android.group;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.GroupMemberAdapter;
import com.melbeno.sociax.adapter.GroupAtMeAdapter;
import com.melbeno.sociax.adapter.GroupCommentAdapter;
import com.melbeno.sociax.adapter.GroupWeiboAdapter;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.GroupWeiboList;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class GroupMainActivity extends ThinksnsAbscractActivity

{

	/**
	 * Replaces the new-posts list with a fresh GroupWeiboList on each call, so the old list and
	 * its data are dropped. The new adapter is set to the given post type before the first load.
	 */
	void showWeiboList( int type )
	{
		// Clearing the container first keeps only one post list inside it.
		weiboContainer.removeAllViews();
		weiboList = new GroupWeiboList(this);
		weiboContainer.addView(weiboList);
		ContactList data = new ContactList();
		weiboAdapter = new GroupWeiboAdapter(this, data);
		weiboAdapter.setWeiboType(type);
		currentAdapter = weiboAdapter;
		currentList = weiboList;
		weiboList.bindAdapter(weiboAdapter, System.currentTimeMillis(), this);
		weiboAdapter.loadInitData();
	}

	/** A tab chosen: it is highlighted, the title follows it and only its list shows. */
	void showTab( View tab, String type, View shown )
	{
		currentType = type;
		highlightTab(tab);
		((TextView) getCustomTitle().getTitleView()).setText(getTitleText());
		// Compares references, so only the view passed as shown becomes visible.
		weiboContainer.setVisibility(shown == weiboContainer ? View.VISIBLE : View.GONE);
		atList.setVisibility(shown == atList ? View.VISIBLE : View.GONE);
		commentList.setVisibility(shown == commentList ? View.VISIBLE : View.GONE);
		memberList.setVisibility(shown == memberList ? View.VISIBLE : View.GONE);
	}

	/**
	 * Gives the chosen tab the pressed background, icon and white text. The other three get the
	 * normal look.
	 */
	void highlightTab( View tab )
	{
		TextView tabList[] = { tabNew, tabAt, tabComment, tabMember };
		for (TextView t : tabList)
		{
			if (t.equals(tab))
			{
				t.setBackgroundResource(R.drawable.weibo_app_bar_p);
				if (t.equals(tabNew))
					tabNew.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_new_p, 0, 0);
				else if (t.equals(tabAt))
					tabAt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_atme_p, 0, 0);
				else if (t.equals(tabComment))
					tabComment.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_comment_p, 0, 0);
				else if (t.equals(tabMember))
					tabMember.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_follower_p, 0, 0);
				t.setTextColor(Color.WHITE);
				t.invalidate();
			}
			else
			{
				t.setBackgroundResource(R.drawable.weibo_app_bar_n);
				if (t.equals(tabNew))
					tabNew.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_new_n, 0, 0);
				else if (t.equals(tabAt))
					tabAt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_atme_n, 0, 0);
				else if (t.equals(tabComment))
					tabComment.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_app_comment_n, 0, 0);
				else if (t.equals(tabMember))
					tabMember.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_follower_n, 0, 0);
				t.setTextColor(getResources().getColor(R.color.weibo_app_bar_text));
				tab.invalidate();
			}
		}
	}

	/**
	 * Scrolls currentList to the intent's "position" extra, 20 pixels from the top. The position
	 * is 0 when there are no extras.
	 */
	final void restoreScrollPosition()
	{
		Bundle bundle = getIntent().getExtras();
		int position = 0;
		if (bundle != null) position = bundle.getInt("position");
		currentList.setSelectionFromTop(position, 20);
	}

	/**
	 * Creates the at-me adapter. It sets currentList before restoreScrollPosition, because that
	 * method scrolls currentList.
	 */
	void loadAtList()
	{
		ContactList data = new ContactList();
		atAdapter = new GroupAtMeAdapter(this, data);
		currentAdapter = atAdapter;
		currentList = atList;
		atList.bindAdapter(atAdapter, System.currentTimeMillis(), this);
		atAdapter.loadInitData();
		restoreScrollPosition();
	}

	void loadCommentList()
	{
		ContactList data = new ContactList();
		commentAdapter = new GroupCommentAdapter(this, data);
		currentAdapter = commentAdapter;
		currentList = commentList;
		commentList.bindAdapter(commentAdapter, System.currentTimeMillis(), this);
		commentAdapter.loadInitData();
	}

	void loadMemberList()
	{
		ContactList data = new ContactList();
		memberAdapter = new GroupMemberAdapter(this, data);
		currentAdapter = memberAdapter;
		currentList = memberList;
		memberList.bindAdapter(memberAdapter, System.currentTimeMillis(), this);
		memberAdapter.loadInitData();
	}

	/**
	 * A null or unrecognised type falls back to the new-posts title, the same title as for "new".
	 */
	@Override
	public final String getTitleText()
	{
		if (currentType != null)
		{
			if (currentType.equals("new")) return getString(R.string.group_new);
			else if (currentType.equals("at"))
				return getString(R.string.group_at_me);
			else if (currentType.equals("com"))
				return getString(R.string.group_com);
			else if (currentType.equals("member"))
				return getString(R.string.group_member);
		}
		return getString(R.string.group_new);

	}

	@Override
	protected final TitleBar createTitleBar()
	{
		return new TextTitleBar(this);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.main_group;
	}

	@Override
	public final View.OnClickListener getRightListener()
	{
		return new CreateClickListener(this);
	}

	@Override
	public final ListDataSource getDataSource()
	{
		return currentList;
	}

	/**
	 * No null check is made. currentAdapter and currentList are set by showWeiboList in onCreate,
	 * so they are non-null from then on.
	 */
	@Override
	public final void refreshData()
	{
		currentAdapter.refresh();
		currentList.clearChoices();
	}

	@Override
	public final void loadMoreData()
	{
		currentAdapter.loadMore();
		currentList.clearChoices();
	}

	@Override
	public final int getRightRes()
	{
		return R.drawable.menu_creat_new_img;
	}

	private TextView tabNew;
	private TextView tabAt;
	private TextView tabComment;
	private TextView tabMember;
	ContactList groupItems;
	PopupWindow groupPopup;
	ListView groupListView;
	View popupView;
	LinearLayout weiboContainer;
	SociaxList weiboList;
	GroupWeiboAdapter weiboAdapter;
	SociaxList atList;
	GroupAtMeAdapter atAdapter;
	SociaxList commentList;
	GroupCommentAdapter commentAdapter;
	SociaxList memberList;
	GroupMemberAdapter memberAdapter;
	protected String currentType;
	BaseDataAdapter currentAdapter;
	SociaxList currentList;
	/**
	 * Created in onCreate before the loader thread starts.
	 */
	public GroupHandler dataHandler;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		tabNew = (TextView) findViewById(R.id.group_new);
		tabAt = (TextView) findViewById(R.id.group_at_me);
		tabComment = (TextView) findViewById(R.id.group_com);
		tabMember = (TextView) findViewById(R.id.group_member);
		weiboContainer = (LinearLayout) findViewById(R.id.group_new_layout);
		atList = (SociaxList) this.findViewById(R.id.group_at_list);
		commentList = (SociaxList) this.findViewById(R.id.group_comment_list);
		memberList = (SociaxList) this.findViewById(R.id.group_member_list);
		// Highlights and loads the new-posts tab first, so it is the default view.
		highlightTab(tabNew);
		showWeiboList(0);
		currentType = "new";
		tabNew.setOnClickListener(new NewTabClickListener(this));
		tabAt.setOnClickListener(new AtTabClickListener(this));
		tabComment.setOnClickListener(new CommentTabClickListener(this));
		tabMember.setOnClickListener(new MemberTabClickListener(this));
		tabMember.setOnLongClickListener(new MemberTabLongClickListener(this));
		getCustomTitle().getTitleView().setOnClickListener(
				new GroupPopupClickListener(this));
		// The handler must exist before the loader thread starts, because the loader calls
		// obtainMessage on it.
		dataHandler = new GroupHandler(this, this);
		new Thread(new GroupDataLoader(this)).start();
	}
}
