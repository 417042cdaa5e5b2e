/*
 * Pages through one user's posts, keyed by uid. The first load restarts at page 1, each next load
 * asks for the following page through a different call, and refresh fetches relative to the first
 * shown item.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.RequestException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ServiceException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

public final class UserPostListAdapter extends BasePagedAdapter {
	private String uid;
	/**
	 * The last page asked for; loadFirstPage sets it to 1 and each next page adds one.
	 */
	private int page;
	public UserPostListAdapter(ThinksnsAbscractActivity activity,
			ContactList data, String uid) {
		super(activity, data);
		this.uid = uid;
	}
	
	private static SociaxApi getPostService(){
		return AppGlobals.getInstance().getSociaxApi();
	}
	
	@Override
	public final ContactList loadFirstPage()
			throws ApiException, RequestException, ResponseException,
			ServiceException {
		page = 1;
		return getPostService().getByStringPage(uid, page);
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPosts)
			throws ApiException, RequestException, ResponseException,
			ServiceException {
		// Relies on loadFirstPage having run first; before that page is 0, so a next load would
		// ask for page 1.
		return getPostService().getRecentByStringPage(uid, ++page);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam firstShown)
			throws ApiException, RequestException, ResponseException,
			ServiceException {
		// firstShown must be a WeiboItem, or the cast throws ClassCastException.
		return getPostService().getByStringAndWeibo(uid, (WeiboItem)firstShown);
	}


	
}
