/*
 * Lists the user's own weibos: onCreate binds a TypedPagedAdapter set to type 1 to the WeiboList
 * and loads its first page, and the base class's refresh and load-more hooks forward to that
 * adapter. The base onCreate must run first, since it sets the layout in which the list and the
 * refresh button are found.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.TypedPagedAdapter;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.WeiboList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

/**
 * The user's own weibos (type 1 of the typed list), with a refresh button and a new weibo (the
 * title's button); a picture opens on its own screen.
 */
public class ThinksnsMyWeibo extends ThinksnsAbscractActivity {
	private WeiboList weiboList;
	private TypedPagedAdapter weiboAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.my_weibo;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.my_weibo);
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_creat_new_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new MyWeiboCreateClickListener(this);
	}

	@Override
	public ListDataSource getDataSource() {
		return weiboList;
	}

	/**
	 * weiboAdapter is only set in onCreate, so neither hook may run before it.
	 */
	@Override
	public void refreshData() {
		weiboAdapter.refresh();
	}

	@Override
	public void loadMoreData() {
		weiboAdapter.loadMore();
	}

	@Override
	public View.OnClickListener getImageClickListener(String url) {
		return new MyWeiboImageClickListener(this, url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.my_weibo_refresh).setOnClickListener(new MyWeiboRefreshClickListener(this));
		weiboList = (WeiboList) findViewById(R.id.my_weibo_list);
		weiboAdapter = new TypedPagedAdapter(this, new ContactList());
		// The type is set before the list is bound and loaded, so even the first page is of type
		// 1.
		weiboAdapter.setType(1);
		weiboList.bindAdapter(weiboAdapter, System.currentTimeMillis(), this);
		weiboAdapter.loadInitData();
	}
}
