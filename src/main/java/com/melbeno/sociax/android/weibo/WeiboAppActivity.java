package com.melbeno.sociax.android.weibo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.adapter.FavoriteWeiboAdapter;
import com.melbeno.sociax.adapter.CommentListAdapter;
import com.melbeno.sociax.adapter.CommentMyListAdapter;
import com.melbeno.sociax.adapter.FollowAdapter;
import com.melbeno.sociax.adapter.SearchListAdapter;
import com.melbeno.sociax.adapter.TypedPagedAdapter;
import com.melbeno.sociax.adapter.WeiboListAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

/**
 * The weibo app (friendnews): tabs for the newest weibos of the user and those followed, the
 * weibos that @mention the user, the comments on the user's weibos, the favorites, and a search.
 * Each tab's list is built the first time the tab is chosen; choosing the shown tab again
 * refreshes it. The title's button writes a new weibo.
 */
public class WeiboAppActivity extends ThinksnsAbscractActivity {
	/** "weiboNew", "atme", "comment", "collection" or "search". */
	String currentType;
	/**
	 * The adapter of the shown list; null until a tab's list is built, so refresh and load-more
	 * check it.
	 */
	BaseDataAdapter currentAdapter;
	SociaxList currentList;

	TextView weiboNewTab;
	TextView atMeTab;
	TextView commentTab;
	TextView favoriteTab;
	TextView searchTab;

	SociaxList weiboNewList;
	SociaxList atMeList;
	SociaxList commentList;
	SociaxList favoriteList;
	/** The search's results. */
	SociaxList searchResultList;
	/** The older tab set's lists: the users followed, the user's own weibos, the comments sent. */
	SociaxList followingUserList;
	View searchLayout;
	SociaxList myWeiboList;
	SociaxList sentCommentList;

	WeiboListAdapter weiboNewAdapter;
	TypedPagedAdapter atMeAdapter;
	CommentListAdapter commentAdapter;
	FavoriteWeiboAdapter favoriteAdapter;
	FollowAdapter followingAdapter;
	TypedPagedAdapter weiboAdapter;
	CommentMyListAdapter commentSendAdapter;

	/**
	 * Static: every instance shares it, and the latest onCreate's view is the one read by
	 * search().
	 */
	static EditText searchInput;

	@Override
	protected int getLayoutId() {
		return R.layout.weibo_app;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		if ("atme".equals(currentType))
			return getString(R.string.group_at_me);
		else if ("comment".equals(currentType))
			return getString(R.string.comment);
		else if ("collection".equals(currentType))
			return getString(R.string.weibo_favorite);
		else if ("search".equals(currentType))
			return getString(R.string.search);
		return getString(R.string.friendnews);
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_creat_new_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new NewWeiboClickListener(this);
	}

	@Override
	public ListDataSource getDataSource() {
		return currentList;
	}

	@Override
	public void refreshData() {
		if (currentAdapter != null)
			currentAdapter.refresh();
	}

	@Override
	public void loadMoreData() {
		if (currentAdapter != null)
			currentAdapter.loadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiboNewTab = (TextView) findViewById(R.id.weibo_tab_new);
		atMeTab = (TextView) findViewById(R.id.weibo_tab_atme);
		commentTab = (TextView) findViewById(R.id.weibo_tab_comment);
		favoriteTab = (TextView) findViewById(R.id.weibo_tab_favorite);
		searchTab = (TextView) findViewById(R.id.weibo_tab_search);
		weiboNewList = (SociaxList) findViewById(R.id.weibo_new_list);
		atMeList = (SociaxList) findViewById(R.id.weibo_atme_list);
		commentList = (SociaxList) findViewById(R.id.weibo_comment_list);
		favoriteList = (SociaxList) findViewById(R.id.weibo_favorite_list);
		searchResultList = (SociaxList) findViewById(R.id.weibo_search_list);
		followingUserList = findViewById(R.id.weibo_other_panel);
		searchLayout = findViewById(R.id.weibo_search_layout);
		myWeiboList = findViewById(R.id.weibo_other_view);
		sentCommentList = findViewById(R.id.weibo_other_layout);
		searchInput = (EditText) findViewById(R.id.weibo_search_input);

		weiboNewTab.setOnClickListener(new WeiboTabClickListener(this));
		atMeTab.setOnClickListener(new AtMeTabClickListener(this));
		commentTab.setOnClickListener(new CommentTabClickListener(this));
		favoriteTab.setOnClickListener(new FavoriteTabClickListener(this));
		searchTab.setOnClickListener(new SearchTabClickListener(this));
		findViewById(R.id.weibo_search_button).setOnClickListener(new HideKeyboardClickListener(this));
		// Choosing the first tab in code builds its list, so the screen opens on the newest
		// weibos.
		weiboNewTab.performClick();
	}

	/** Drops the row of a weibo deleted on its page. */
	@Override
	protected void onResume() {
		super.onResume();
		// Thinksns holds the row deleted on another page, -1 for none.
		int position = Thinksns.getDeletePosition();
		// A position past the end, e.g. 5 with 3 rows, removes nothing.
		if (position >= 0 && currentAdapter != null && position < currentAdapter.getCount()) {
			currentAdapter.removeItem(position);
		}
		// Reset each time, so a deleted row is dropped only once.
		Thinksns.setDeletePosition(-1);
	}

	/** The chosen tab gets the pressed look and is selected; the others the normal look. */
	void setTabSelected(View tab) {
		// The three arrays share one order: entry i of normal and pressed belongs to tab i.
		TextView[] tabs = { weiboNewTab, atMeTab, commentTab, favoriteTab, searchTab };
		int[] normal = { R.drawable.weibo_app_new_n, R.drawable.weibo_app_atme_n, R.drawable.weibo_app_comment_n,
				R.drawable.weibo_app_collection_n, R.drawable.weiba_search_n };
		int[] pressed = { R.drawable.weibo_app_new_p, R.drawable.weibo_app_atme_p, R.drawable.weibo_app_comment_p,
				R.drawable.favorited, R.drawable.weiba_search_p };
		for (int i = 0; i < tabs.length; i++) {
			boolean chosen = tabs[i] == tab;
			tabs[i].setSelected(chosen);
			tabs[i].setBackgroundResource(chosen ? R.drawable.weibo_app_bar_p : R.drawable.weibo_app_bar_n);
			tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, chosen ? pressed[i] : normal[i], 0, 0);
			tabs[i].setTextColor(chosen ? Color.WHITE : getResources().getColor(R.color.weibo_app_bar_text));
		}
	}

	/** The title follows the tab. */
	void onTabChanged() {
		initTitle();
	}

	/** The shown tab chosen again: its list is refreshed. */
	void onTabReselected() {
		// A list must be shown here; currentAdapter is not checked for null.
		currentAdapter.refresh();
	}

	/** The current list's first page is loaded the first time it is shown. */
	void applyCurrentList() {
		// An empty list counts as never loaded, so a tab whose first load found nothing loads
		// again on each visit.
		if (currentAdapter.getCount() == 0)
			currentAdapter.loadInitData();
	}

	void initWeiboNewList() {
		weiboNewAdapter = new WeiboListAdapter(this, new ContactList());
		weiboNewList.bindAdapter(weiboNewAdapter, System.currentTimeMillis(), this);
	}

	/** Type 0 of the typed list: the weibos that mention the user. */
	void initAtMeList() {
		atMeAdapter = new TypedPagedAdapter(this, new ContactList());
		atMeList.bindAdapter(atMeAdapter, System.currentTimeMillis(), this);
	}

	/** The comments of no weibo: those on the user's weibos. */
	void initCommentList() {
		commentAdapter = new CommentListAdapter(this, new ContactList());
		commentList.bindAdapter(commentAdapter, System.currentTimeMillis(), this);
	}

	void initFavoriteList() {
		favoriteAdapter = new FavoriteWeiboAdapter(this, new ContactList());
		favoriteList.bindAdapter(favoriteAdapter, System.currentTimeMillis(), this);
	}

	/** Type 1 of the follow lists: the users the user follows. */
	void initFollowingList() {
		followingAdapter = new FollowAdapter(this, new ContactList(), 1, Thinksns.getCurrentUser());
		followingUserList.bindAdapter(followingAdapter, System.currentTimeMillis(), this);
	}

	/** Type 1 of the typed list: the user's own weibos. */
	void initMyWeiboList() {
		weiboAdapter = new TypedPagedAdapter(this, new ContactList());
		// Set before the list is bound, so every load of this adapter asks for type 1.
		weiboAdapter.setType(1);
		myWeiboList.bindAdapter(weiboAdapter, System.currentTimeMillis(), this);
	}

	void initCommentSendList() {
		commentSendAdapter = new CommentMyListAdapter(this, new ContactList());
		sentCommentList.bindAdapter(commentSendAdapter, System.currentTimeMillis(), this);
	}

	/** The weibos that hold the search text; an empty text asks for one. */
	void search() {
		// Text of only spaces counts as empty.
		String keyword = searchInput.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(this, R.string.input_key, Toast.LENGTH_SHORT).show();
			return;
		}
		// Each search builds a new adapter, so results never mix with the previous search's.
		SearchListAdapter searchAdapter = new SearchListAdapter(this, new ContactList(), keyword);
		searchResultList.bindAdapter(searchAdapter, System.currentTimeMillis(), this);
		searchResultList.setVisibility(View.VISIBLE);
		// The results become the current list, so refresh, load-more and onResume act on them.
		currentList = searchResultList;
		currentAdapter = searchAdapter;
		// Loaded at once rather than through applyCurrentList, since a new adapter is always
		// empty.
		searchAdapter.loadInitData();
	}
}
