/*
 * Shows the mobile app list. onCreate binds a MobileAppAdapter over an empty ContactList to the
 * MobileAppList view and loads its first data. Refresh and load-more requests go straight to that
 * adapter.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.MobileAppAdapter;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.MobileAppList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class MobileAppListActivity extends ThinksnsAbscractActivity {
	private MobileAppList appList;
	private MobileAppAdapter appAdapter;
	private EditCancel searchInput;

	@Override
	public final String getTitleText() {
		return getString(R.string.app_sets);
	}

	@Override
	protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	};

	@Override
	protected final int getLayoutId() {
		return R.layout.mobile_app_list;
	}

	@Override
	public final ListDataSource getDataSource() {
		return appList;
	}

	/**
	 * Hands the base activity the view for its bottom area, returning the searchInput field as it
	 * currently stands.
	 */
	@Override
	public final View getBottomView() {
		return searchInput;
	}

	@Override
	public final void refreshData() {
		appAdapter.refresh();
	}

	@Override
	public final void loadMoreData() {
		appAdapter.loadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appList = (MobileAppList) this.findViewById(R.id.mobileapp_list);
		ContactList contacts = new ContactList();
		appAdapter = new MobileAppAdapter(this, contacts);
		// The list is bound with the current time before the adapter is asked for its first data.
		appList.bindAdapter(appAdapter, System.currentTimeMillis(), this);
		appAdapter.loadInitData();
	}
}
