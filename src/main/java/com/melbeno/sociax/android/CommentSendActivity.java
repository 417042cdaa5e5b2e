/*
 * Lists the user's own comments. onCreate binds a CommentMyListAdapter over an empty ContactList
 * to the CommentMyList view and loads its first data. refreshData delegates to that adapter. Both
 * fields are static, so the list and adapter from the most recent onCreate are the ones that every
 * instance of this class reads.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.CommentMyListAdapter;
import com.melbeno.sociax.component.CommentMyList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class CommentSendActivity extends ThinksnsAbscractActivity {
	
	// 评论列表
	private static CommentMyList commentList;
	private static CommentMyListAdapter commentAdapter;
	
	@Override
	public final String getTitleText() {
		return getString(R.string.weibo_more_my_commend);
	}
	
	@Override
	protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	};
	@Override
	protected final int getLayoutId() {
		return R.layout.comment_send;
	}
	
	@Override public final ListDataSource getDataSource() {
		return commentList;
	}
	
	/**
	 * Only refresh is overridden here; load-more handling stays with the base activity.
	 */
	@Override public final void refreshData() {
		commentAdapter.refresh();
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commentList = (CommentMyList)findViewById(R.id.comment_send_list);
		//创建和绑定Adapter
		ContactList contacts = new ContactList();
		commentAdapter = new CommentMyListAdapter(this, contacts);
		// The list is bound with the current time before the adapter loads its first data.
		commentList.bindAdapter(commentAdapter, System.currentTimeMillis(), this);
		commentAdapter.loadInitData();
	}
}
