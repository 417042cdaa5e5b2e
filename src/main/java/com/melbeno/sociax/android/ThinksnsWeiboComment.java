/*
 * Shows every comment on one weibo: onCreate reads the weibo from the intent's "data", binds a
 * CommentListAdapter to the list and loads the first page, and the refresh and load-more hooks go
 * to that adapter. onResume loads the comments again once when the shared needRefresh flag is set.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.CommentListAdapter;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;

/**
 * All the comments of the weibo in "data", paged at the footer; the title's button writes one.
 */
public class ThinksnsWeiboComment extends ThinksnsAbscractActivity {
	private SociaxList commentList;
	private CommentListAdapter commentAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.weibo_comment;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.comment);
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_send_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new CommentSendClickListener(this);
	}

	@Override
	public ListDataSource getDataSource() {
		return commentList;
	}

	@Override
	public void refreshData() {
		commentAdapter.refresh();
	}

	@Override
	public void loadMoreData() {
		commentAdapter.loadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeiboItem weibo = ThinksnsWeiboContent.readWeibo(this);
		// readWeibo has already finished the screen in this case, so the list is never bound and
		// commentAdapter stays null.
		if (weibo == null)
			return;
		commentList = (SociaxList) findViewById(R.id.weibo_comment_list);
		commentAdapter = new CommentListAdapter(this, new ContactList(), weibo);
		commentList.bindAdapter(commentAdapter, System.currentTimeMillis(), this);
		commentAdapter.loadInitData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is set after a comment is sent from the title's button; the comments are
		// loaded again once.
		if (needRefresh) {
			commentAdapter.refresh();
			// Clearing the static flag after the reload keeps later resumes, here or on the weibo
			// page that also reads it, from loading again.
			needRefresh = false;
		}
	}
}
