/*
 * Main weiba screen, where four tabs switch between a weiba list, a post list, a "mine" area with
 * four sub-lists, and a search area. The list on show is recorded in currentList and
 * currentAdapter, and refreshData, loadMoreData and getDataSource act on whichever list was last
 * made current, so every switch must update both. Adapters start on an empty ContactList and fill
 * themselves through loadInitData. Scroll positions are kept in this activity's intent extras
 * under "position" plus the list's view id. Each search builds a fresh result list with view id
 * 186 and removes the previous one by that id.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.PostFeedAdapter;
import com.melbeno.sociax.adapter.CommentedPostListAdapter;
import com.melbeno.sociax.adapter.FavoritePostListAdapter;
import com.melbeno.sociax.adapter.MyPostListAdapter;
import com.melbeno.sociax.adapter.PostListAdapter;
import com.melbeno.sociax.adapter.KeywordPostListAdapter;
import com.melbeno.sociax.adapter.TagPostListAdapter;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.adapter.WeibaListAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.PostsList;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.WeibaList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

import java.util.Arrays;

public class MainWeibaActivity extends ThinksnsAbscractActivity implements
		OnKeyListener, OnCheckedChangeListener {

	/**
	 * Rebuilt in createTitleBar; the mine tab gets a variant built from the title_button layout.
	 */
	private com.melbeno.sociax.component.TextTitleBar titleBar;

	/**
	 * Name of the selected tab, such as "weibaTextView". createTitleBar and getTitleText read it
	 * to choose the title bar and its text.
	 */
	String currentTab;
	private Thinksns app;

	WeibaList weibaList;
	WeibaListAdapter weibaAdapter;

	PostsList postList;
	PostListAdapter postAdapter;

	private PostsList followPostList;
	private PostListAdapter followAdapter;

	private PostsList myPostList;
	private MyPostListAdapter myPostAdapter;

	private PostsList myCommentList;
	private CommentedPostListAdapter myCommentAdapter;

	private PostsList favoriteList;
	private FavoritePostListAdapter favoriteAdapter;

	LinearLayout searchContainer;

	LinearLayout mineLayout;

	/**
	 * The list and adapter that refresh, load-more and getDataSource act on. Each tab switch and
	 * each search reassigns both.
	 */
	SociaxList currentList;
	BaseDataAdapter currentAdapter;

	/**
	 * Position found by equals, or -1 when item is absent. selectTab uses it to map a tab to its
	 * sub-list.
	 */
	private static int indexOfItem(Object[] items, Object item) {
		return Arrays.asList(items).indexOf(item);
	}

	TextView weibaTab;
	TextView postTab;
	TextView mineTab;
	TextView searchTab;

	/**
	 * All four tab fields must already be set, because equals is called on each one. The tab equal
	 * to tab gets the pressed background, the "_p" icon on top and white text. Every other tab
	 * gets the normal background, the "_n" icon and the app-bar text colour.
	 */
	void highlightTab(View tab) {
		for (TextView textView : new TextView[] { weibaTab, postTab, mineTab,
				searchTab }) {
			if (textView.equals(tab)) {
				textView.setBackgroundResource(R.drawable.weibo_app_bar_p);
				if (textView.equals(weibaTab)) {
					weibaTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_weiba_p, 0, 0);
				} else if (textView.equals(postTab)) {
					postTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_post_p, 0, 0);
				} else if (textView.equals(mineTab)) {
					mineTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_mine_p, 0, 0);
				} else if (textView.equals(searchTab)) {
					searchTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_search_p, 0, 0);
				}

				textView.setTextColor(Color.WHITE);
				textView.invalidate();
			} else {
				textView.setBackgroundResource(R.drawable.weibo_app_bar_n);
				if (textView.equals(weibaTab)) {
					weibaTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_weiba_n, 0, 0);
				} else if (textView.equals(postTab)) {
					postTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_post_n, 0, 0);
				} else if (textView.equals(mineTab)) {
					mineTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_mine_n, 0, 0);
				} else if (textView.equals(searchTab)) {
					searchTab.setCompoundDrawablesWithIntrinsicBounds(0,
							R.drawable.weiba_search_n, 0, 0);
				}

				textView.setTextColor(getResources().getColor(
						R.color.weibo_app_bar_text));
				tab.invalidate();
			}
		}
	}

	// Sets up the post list with a fresh adapter and makes it current
	static void initPostList(MainWeibaActivity activity) {
		ContactList contactList = new ContactList();
		activity.postAdapter = new PostListAdapter(activity, contactList);
		activity.postList.bindAdapter(activity.postAdapter,
				System.currentTimeMillis(), activity);
		// currentList must be set before restoreScrollPosition, which looks up the saved position
		// by this list's view id.
		activity.currentList = activity.postList;
		activity.postAdapter.loadInitData();
		activity.currentAdapter = activity.postAdapter;
		activity.restoreScrollPosition();
	}

	public OnClickListener createTabClickListener(TextView tabView,
			TextView[] otherTabs) {
		return new TabClickListener(this, tabView, otherTabs);
	}

	void initWeibaList() {
		// Uses the application's cached weiba list when it has entries, otherwise an empty list.
		// loadInitData below is called in either case.
		ContactList contactList = app.getWeibaCache().getWeibaList();
		if (contactList == null || contactList.size() <= 0) {
			contactList = new ContactList();
			weibaAdapter = new WeibaListAdapter(MainWeibaActivity.this,
					contactList);
		} else {
			weibaAdapter = new WeibaListAdapter(MainWeibaActivity.this,
					contactList);
		}
		weibaList.bindAdapter(weibaAdapter, System.currentTimeMillis(),
				MainWeibaActivity.this);
		currentList = weibaList;
		weibaList.setVisibility(View.VISIBLE);
		weibaAdapter.loadInitData();
		currentAdapter = weibaAdapter;
		restoreScrollPosition();
	}

	/**
	 * Scrolls the current list to the position saved for it, or to row 0, with a top offset of 20
	 * pixels.
	 */
	void restoreScrollPosition() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		int position = 0;
		if (bundle != null) {
			// Bundle.getInt gives 0 when no position was saved, so a list shown for the first time
			// starts at its top. For a list with id 7, the key is "position7".
			position = bundle.getInt("position" + currentList.getId());
		}
		currentList.setSelectionFromTop(position, 20);
	}

	/** Keeps the current list's first visible row, for restoreScrollPosition. */
	void saveScrollPosition() {
		// Stored in this activity's intent under the same "position" plus id key that
		// restoreScrollPosition reads.
		getIntent().putExtra("position" + currentList.getId(), currentList.getListPosition());
	}

	/**
	 * otherTabs is the mine area's sub-tab row. The entry equal to tabView is styled as selected,
	 * and its index picks the sub-list to show: 0 followPostList, 1 myPostList, 2 myCommentList, 3
	 * favoriteList. Each sub-list's adapter is built and loaded only the first time it is chosen;
	 * later selections reuse it without reloading. If tabView is not in otherTabs, every entry is
	 * just styled as unselected.
	 */
	public void selectTab(TextView tabView, TextView[] otherTabs) {
		for (TextView textView : otherTabs) {
			if (textView.equals(tabView)) {
				textView.setBackgroundResource(R.color.weiba_title_p);
				textView.getPaint().setFakeBoldText(true);
				textView.invalidate();

				if (indexOfItem(otherTabs, textView) == 0) {
					if (followAdapter == null) {
						ContactList contactList = new ContactList();
						// A PostFeedAdapter backs this list; the PostListAdapter field accepts it
						// as a subtype.
						followAdapter = new PostFeedAdapter(
								MainWeibaActivity.this, contactList);
						followPostList.bindAdapter(followAdapter,
								System.currentTimeMillis(),
								MainWeibaActivity.this);
						currentList = followPostList;
						followAdapter.loadInitData();
						currentAdapter = followAdapter;
						restoreScrollPosition();
					}
					currentAdapter = followAdapter;

					// Only the chosen sub-list stays visible; the other three are hidden.
					followPostList.setVisibility(View.VISIBLE);
					myPostList.setVisibility(View.GONE);
					myCommentList.setVisibility(View.GONE);
					favoriteList.setVisibility(View.GONE);
					followPostList.invalidate();
					// Set on every selection, not only the first, because restoreScrollPosition
					// reads currentList's id.
					currentList = followPostList;
					restoreScrollPosition();
				} else if (indexOfItem(otherTabs, textView) == 1) {
					if (myPostAdapter == null) {
						ContactList contactList = new ContactList();
						myPostAdapter = new MyPostListAdapter(
								MainWeibaActivity.this, contactList);
						myPostList.bindAdapter(myPostAdapter,
								System.currentTimeMillis(),
								MainWeibaActivity.this);
						currentList = myPostList;
						myPostAdapter.loadInitData();
						currentAdapter = myPostAdapter;
						restoreScrollPosition();
					}
					currentAdapter = myPostAdapter;
					followPostList.setVisibility(View.GONE);
					myPostList.setVisibility(View.VISIBLE);
					myCommentList.setVisibility(View.GONE);
					favoriteList.setVisibility(View.GONE);
					myPostList.invalidate();
					currentList = myPostList;
					restoreScrollPosition();
				} else if (indexOfItem(otherTabs, textView) == 2) {
					if (myCommentAdapter == null) {
						ContactList contactList = new ContactList();
						myCommentAdapter = new CommentedPostListAdapter(
								MainWeibaActivity.this, contactList);
						myCommentList.bindAdapter(myCommentAdapter,
								System.currentTimeMillis(),
								MainWeibaActivity.this);
						currentList = myCommentList;
						myCommentAdapter.loadInitData();
						currentAdapter = myCommentAdapter;
						restoreScrollPosition();
					}
					currentAdapter = myCommentAdapter;
					followPostList.setVisibility(View.GONE);
					myPostList.setVisibility(View.GONE);
					myCommentList.setVisibility(View.VISIBLE);
					favoriteList.setVisibility(View.GONE);
					myCommentList.invalidate();
					currentList = myCommentList;
					restoreScrollPosition();
				} else if (indexOfItem(otherTabs, textView) == 3) {
					if (favoriteAdapter == null) {
						ContactList contactList = new ContactList();
						favoriteAdapter = new FavoritePostListAdapter(
								MainWeibaActivity.this, contactList);
						favoriteList.bindAdapter(favoriteAdapter,
								System.currentTimeMillis(),
								MainWeibaActivity.this);
						currentList = favoriteList;
						favoriteAdapter.loadInitData();
						currentAdapter = favoriteAdapter;
						restoreScrollPosition();
					}
					currentAdapter = favoriteAdapter;
					followPostList.setVisibility(View.GONE);
					myPostList.setVisibility(View.GONE);
					myCommentList.setVisibility(View.GONE);
					favoriteList.setVisibility(View.VISIBLE);
					favoriteList.invalidate();
					currentList = favoriteList;
					restoreScrollPosition();
				}
			} else {
				textView.setBackgroundResource(R.color.weiba_title_n);
				textView.getPaint().setFakeBoldText(false);
				tabView.invalidate();
			}
		}
	}

	protected TitleBar createTitleBar() {

		titleBar = new com.melbeno.sociax.component.TextTitleBar(this);
		// With currentTab null or any other name, the plain title bar is returned. The search tab
		// keeps the plain bar but hides its right button.
		if (currentTab != null && currentTab.equals("mineTextView")) {
			titleBar = new com.melbeno.sociax.component.TextTitleBar(this,
					LayoutInflater.from(this).inflate(R.layout.title_button,
							null));
		} else if (currentTab != null && currentTab.equals("searchTextView")) {
			titleBar.getRightButton().setVisibility(View.GONE);
		} else if (currentTab != null && currentTab.equals("postTextView")) {

		}
		return titleBar;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.weiba;
	}

	@Override
	public OnClickListener getRightListener() {
		return new NoOpClickListener(this);
	}

	@Override
	public ListDataSource getDataSource() {

		return currentList;
	}

	@Override
	public void refreshData() {
		// Skipped while no list has been made current.
		if (currentAdapter != null) {
			currentAdapter.refresh();
		}
	}

	@Override
	public void loadMoreData() {
		if (currentAdapter != null) {
			currentAdapter.loadMore();
		}

	}

	@Override
	public String getTitleText() {
		// The mine tab has no text of its own here and falls through to the weiba title, as does a
		// null or unknown tab.
		if (currentTab != null) {
			if (currentTab.equals("weibaTextView"))
				return getString(R.string.weiba);
			if (currentTab.equals("postTextView"))
				return getString(R.string.post_list);
			if (currentTab.equals("mineTextView")) {
			} else if (currentTab.equals("searchTextView")) {
				return getString(R.string.search);
			}
		}
		return getString(R.string.weiba);
	}

	@Override
	public int getRightRes() {
		// 0 means no image for the right button.
		return 0;
	}
	

	/**
	 * The search tab's views and its chosen type.
	 */
	private RadioButton weibaRadio;

	private RadioButton postRadio;

	EditCancel searchInput;

	private WeibaTabType searchType;

	private WeibaList weibaResults;

	private PostsList postResults;

	private Button searchButton;
	private LinearLayout searchResultLayout;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a button becoming checked changes the search type, so the call for the unchecked
		// button does not undo it.
		if (isChecked) {
			String searchKey = searchInput.getValue().toString()
					.trim();

			switch (buttonView.getId()) {
			case R.id.search_weibo:

				searchType = WeibaTabType.WEIBA;
				weibaRadio.setTextColor(Color.WHITE);
				postRadio.setTextColor(Color.BLACK);
				break;
			// The search_user button selects post search.
			case R.id.search_user:

				searchType = WeibaTabType.POST;
				postRadio.setTextColor(Color.WHITE);
				weibaRadio.setTextColor(Color.BLACK);
				break;

			}

			// Switching type reruns the search at once only when a keyword is present.
			if (searchKey.length() > 0) {
				runSearch();
			}

		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// main activity views
		app = (Thinksns) getApplicationContext();
		weibaList = (WeibaList) findViewById(R.id.weiba_list);
		postList = (PostsList) findViewById(R.id.post_list);
		mineLayout = (LinearLayout) findViewById(R.id.mine_layout);
		searchContainer = (LinearLayout) findViewById(R.id.search_layout);
		followPostList = (PostsList) findViewById(R.id.post_list_follow);
		myPostList = (PostsList) findViewById(R.id.post_list_my_post);
		myCommentList = (PostsList) findViewById(R.id.post_list_my_comment_post);
		favoriteList = (PostsList) findViewById(R.id.post_list_my_favorite_post);

		weibaTab = (TextView) findViewById(R.id.weiba_weiba);
		postTab = (TextView) findViewById(R.id.weiba_post);
		mineTab = (TextView) findViewById(R.id.weiba_mine);
		searchTab = (TextView) findViewById(R.id.weiba_search);

		
		// Starts on the weiba tab; createTitleBar and getTitleText read this value.
		currentTab = "weibaTextView";

		highlightTab(weibaTab);

		initTitle();

		// Makes the weiba list current, so refresh and load-more act on it at startup.
		initWeibaList();

		weibaRadio = (RadioButton) findViewById(R.id.search_weibo);
		postRadio = (RadioButton) findViewById(R.id.search_user);
		searchInput = (EditCancel) findViewById(R.id.editCancel1);
		// Same search_layout view as searchContainer.
		searchResultLayout = (LinearLayout) findViewById(R.id.search_layout);
		searchButton = (Button) findViewById(R.id.go_for_search);
		// The default search type matches the weiba radio button, which is coloured white as
		// selected below.
		searchType = WeibaTabType.WEIBA;

		weibaRadio.setTextColor(Color.WHITE);
		weibaRadio.setOnCheckedChangeListener(this);
		postRadio.setOnCheckedChangeListener(this);
		searchInput.setOnKeyListener(this);
		searchButton.setOnClickListener(new HideKeyboardClickListener(this));

		weibaTab.setOnClickListener(new WeibaTabClickListener(this));
		postTab.setOnClickListener(new PostTabClickListener(this));
		mineTab.setOnClickListener(new MineTabClickListener(this));
		searchTab.setOnClickListener(new SearchTabClickListener(this));

	}

	/**
	 * The earlier result list, found by its fixed id 186, is removed first, even when the keyword
	 * then turns out to be empty.
	 */
	void runSearch() {
		View currentSearch = searchResultLayout
				.findViewById(186);
		if (currentSearch != null) {
			searchResultLayout.removeView(currentSearch);
		}

		if (searchInput.getValue().toString().trim().length() <= 0) {
			Toast.makeText(getApplicationContext(), R.string.input_key,
					Toast.LENGTH_SHORT).show();
		} else {
			WindowManager.LayoutParams p = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			ContactList contactList = new ContactList();
			Log.d("ThinksnsAbscractActivity",
					"searchkey" + searchInput.getValue());
			// WEIBA binds a new WeibaList to a TagPostListAdapter; POST binds a new PostsList to a
			// KeywordPostListAdapter. In either case the new list becomes current, so refresh and
			// load-more page through the results.
			switch (searchType) {
			case WEIBA:

				weibaResults = new WeibaList(this);
				// This id is how the next search finds and removes this list.
				weibaResults.setId(186);
				weibaResults.setLayoutParams(p);
				searchResultLayout.addView(weibaResults);

				currentList = weibaResults;

				currentAdapter = new TagPostListAdapter(this,
						contactList, searchInput.getValue());

				weibaResults.bindAdapter(currentAdapter,
						System.currentTimeMillis(), this);

				currentAdapter.loadInitData();
				break;
			case POST:

				postResults = new PostsList(this);
				postResults.setId(186);
				postResults.setLayoutParams(p);
				searchResultLayout.addView(postResults);

				currentList = postResults;

				currentAdapter = new KeywordPostListAdapter(this,
						contactList, searchInput.getValue());

				postResults.bindAdapter(currentAdapter,
						System.currentTimeMillis(), this);

				currentAdapter.loadInitData();
				break;

			}
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the key-up of a first, non-repeated press of enter or the envelope key searches, so
		// one press runs one search.
		if (event != null
				&& (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_ENVELOPE)
				&& (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			View currentSearch = searchResultLayout
					.findViewById(186);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			if (currentSearch != null)
				searchResultLayout.removeView(currentSearch);
			// Results here use WRAP_CONTENT, while runSearch uses MATCH_PARENT.
			WindowManager.LayoutParams p = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			ContactList contactList = new ContactList();

			if (searchInput.getValue().trim().length() <= 0) {
				Toast.makeText(getApplicationContext(), R.string.input_key,
						Toast.LENGTH_SHORT).show();
				// Returns true, so an enter press with an empty keyword is still consumed.
				return true;
			}
			switch (searchType) {
			case WEIBA:
				weibaResults = new WeibaList(this);
				weibaResults.setId(186);
				weibaResults.setLayoutParams(p);
				searchResultLayout.addView(weibaResults);

				currentList = weibaResults;

				currentAdapter = new TagPostListAdapter(this,
						contactList, searchInput.getValue());

				weibaResults.bindAdapter(currentAdapter,
						System.currentTimeMillis(), this);

				currentAdapter.loadInitData();
				break;
			case POST:
				postResults = new PostsList(this);
				postResults.setId(186);
				postResults.setLayoutParams(p);
				searchResultLayout.addView(postResults);

				currentList = postResults;

				currentAdapter = new KeywordPostListAdapter(this,
						contactList, searchInput.getValue());

				postResults.bindAdapter(currentAdapter,
						System.currentTimeMillis(), this);

				currentAdapter.loadInitData();
				break;

			}
			// True tells the view the key was consumed; other keys return false and get their
			// default handling.
			handled = true;

		}
		return handled;
	}
}
