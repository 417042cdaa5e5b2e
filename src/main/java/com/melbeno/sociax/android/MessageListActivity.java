/*
 * Shows either the "@ me" list or the list of comments on the user, chosen by the intent's
 * "remindType" string. onCreate binds the matching adapter, built over an empty ContactList, to
 * its view, shows that view and hides the other. It records the pair in currentList and
 * currentAdapter, which getDataSource, refreshData and loadMoreData then use. The title is chosen
 * from the same string.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.adapter.CommentListAdapter;
import com.melbeno.sociax.adapter.TypedPagedAdapter;
import com.melbeno.sociax.component.CommentMyList;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.WeiboList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

/**
 * 评论、@消息 列表页面
 */
public class MessageListActivity extends ThinksnsAbscractActivity {

	@Override
	public final String getTitleText() {
		String title = getIntentData().getString("remindType");
		// For example, "atme" gives the mentions title and "notify" the system-notice title. Any
		// other value gets the generic list title.
		if (title.equals("notify")) {
			return "系统通知";
		} else if (title.equals("atme")) {
			return "提到我的";
		} else if (title.equals("comment")) {
			return "评论我的";
		} else {
			return "消息列表";
		}
	}
	@Override protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	};
	
	private Thinksns thinksnsApp;
	private String remindType;
	
	@Override
	protected final int getLayoutId() {
		return R.layout.message_list;
	}
	
	private CommentMyList commentListView;// 评论
	private CommentListAdapter commentAdapter;
	private WeiboList atListView;// @me消息
	private TypedPagedAdapter atAdapter;
	private SociaxList currentList;// 消息列表
	private BaseDataAdapter currentAdapter;

	
	/**
	 * Scrolls currentList to the intent's "position" item, or to 0 when there are no extras, 20
	 * pixels from the top. It must run after currentList has been assigned.
	 */
	private void restoreScrollPosition() {
		Bundle extras = getIntent().getExtras();
		int top = 0;
		if (extras != null) {
			top = extras.getInt("position");
		}
		currentList.setSelectionFromTop(top, 20);
	}
	
	@Override public final ListDataSource getDataSource() {
		return currentList;
	}
	
	@Override public final void refreshData() {
		// currentAdapter stays null when remindType matches neither branch in onCreate, so refresh
		// is skipped in that case.
		if (this.currentAdapter != null) {
			this.currentAdapter.refresh();
		}
		Log.d("ThinksnsAbscractActivity", "refreshHeader...." + currentAdapter);
	}
	
	@Override public final void loadMoreData() {
		currentAdapter.loadMore();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thinksnsApp = (Thinksns) getApplicationContext();
		remindType = getIntentData().getString("remindType");
		atListView = (WeiboList)findViewById(R.id.ml_atom_list);
		commentListView = (CommentMyList)findViewById(R.id.ml_comment_list);
		// Only "atme" and "comment" bind a list. For any other value, for example "notify", no
		// adapter is created.
		if (remindType.equals("atme")) {
			ContactList contacts = new ContactList();
			// 历史的 @消息
			thinksnsApp.getAtMeStore().getHistoryList().size();
			atAdapter = new TypedPagedAdapter(this, contacts);
			atListView.bindAdapter(atAdapter, System.currentTimeMillis(), this);
			currentList = atListView;
			atAdapter.loadInitData();
			currentAdapter = atAdapter;
			restoreScrollPosition();
			// Exactly one of the two list views is visible, matching the adapter that
			// currentAdapter holds.
			atListView.setVisibility(View.VISIBLE);
			commentListView.setVisibility(View.GONE);
		} else if (remindType.equals("comment")) {
			ContactList contacts = new ContactList();
			// 历史的评论
			thinksnsApp.getCommentStore().getHistoryList().size();
			commentAdapter = new CommentListAdapter(this, contacts);
			commentListView.bindAdapter(commentAdapter, System.currentTimeMillis(), this);
			currentList = commentListView;
			commentAdapter.loadInitData();
			currentAdapter = commentAdapter;
			restoreScrollPosition();
			atListView.setVisibility(View.GONE);
			commentListView.setVisibility(View.VISIBLE);
		}

	}
}
