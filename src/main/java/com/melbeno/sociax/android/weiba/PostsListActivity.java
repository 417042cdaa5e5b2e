/*
 * Lists the posts of one weiba. Its id comes from the intent data weibaId, and its name, from the
 * extra weibaName, becomes the title. onCreate binds a PostListAdapter to the PostsList, loads the
 * first data and scrolls to a saved position. The title bar's right button gets a
 * NewPostClickListener, and refreshData reloads the adapter.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.PostListAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.PostsList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

/**
 * 微吧帖子列表

 */
public class PostsListActivity extends ThinksnsAbscractActivity {

	private PostsList postsList;           //帖子列表
	
	private PostListAdapter adapter;      //帖子列表适配器

	WeibaFollowHandler resultHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		postsList = (PostsList) this.findViewById(R.id.posts_list);

		if (adapter == null) {
			// 初始化帖子列表
			ContactList data = new ContactList();
			adapter = new PostListAdapter(this, data, getIntentData().getInt("weibaId"));
			postsList.bindAdapter(adapter, System.currentTimeMillis(),
					PostsListActivity.this);

			adapter.loadInitData();
		}

		Bundle bundle = this.getIntent().getExtras();
		int position = 0;
		if (bundle != null) {
			// getInt returns 0 when the key is missing, so a missing position means the top of the
			// list.
			position = bundle.getInt("position");
		}
		// The chosen row is placed 20 pixels below the list's top edge; for example, position 5
		// puts row 5 at 20 px from the top.
		postsList.setSelectionFromTop(position, 20);

		// 初始化关注微吧操作结果处理
		resultHandler = new WeibaFollowHandler(this);
	}

	@Override
	public String getTitleText() {
		return getIntent().getStringExtra("weibaName");
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public ListDataSource getDataSource() {
		return postsList;
	}

	@Override
	protected int getLayoutId() {

		return R.layout.posts;
	}

	@Override
	public void refreshData() {
		adapter.refresh();
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_creat_new_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new NewPostClickListener(this);
	}


}
