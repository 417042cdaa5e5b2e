/*
 * Pages through one user's posts for a list: the first load fetches that user's posts, a refresh
 * fetches posts newer than the first item shown, and loading more fetches posts older than the
 * last one. All three loads pass the same model, on which only the uid given to the constructor is
 * set.
 */
package com.melbeno.sociax.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.AuthException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ServerException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.unit.WeiboViewBuilder;

/**
 * Shows the posts of a single user, the one it was built for.
 */
public final class SingleUserAdapter extends BasePagedAdapter {
	private AccessTokenModel model;
	private WeiboViewBuilder binder;
	private int userId;

	public SingleUserAdapter(ThinksnsAbscractActivity hostActivity, ContactList dataRows,
			int uid) {
		super(hostActivity, dataRows);

		binder = new WeiboViewBuilder(hostActivity);

		userId = uid;
		model = new AccessTokenModel();
		model.setUid(uid);
	}

	private static SociaxApi getService() {
		return AppGlobals.getInstance().getSociaxApi();
	}

	/** 得到资源 */
	@Override
	public ContactList loadFirstPage() throws ApiException, AuthException,
			ServerException, ResponseException {
		// The first page takes no anchor item, unlike the refresh and next-page loads.
		return getService().getUserWeibos(model);
	}

	/** 得到新的资源 */
	@Override
	public ContactList loadRefreshPage(PageParam firstShown) throws ApiException,
			AuthException, ServerException, ResponseException {
		// firstShown must be a WeiboItem; newer posts are fetched relative to it.
		return getService().getUserWeibosNewer(model, (WeiboItem) firstShown);

	}

	/** 上拉加载 */
	@Override
	public ContactList loadNextPage(PageParam lastShown) throws ApiException,
			AuthException, ServerException, ResponseException {
		// Loading more fetches posts older than the given WeiboItem.
		return getService().getUserWeibosOlder(model, (WeiboItem) lastShown);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are built entirely by the base adapter's getView.
		return super.getView(position, convertView, parent);
	}
}
