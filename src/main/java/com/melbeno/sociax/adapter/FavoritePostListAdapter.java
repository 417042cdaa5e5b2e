/*
 * Feeds a PostListAdapter with pages from the static WeibaApi favorite-list calls. It keeps its
 * own page counter: loadNextPage moves the counter forward, and loadRefreshPage sets it back to 1
 * when rows arrive.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class FavoritePostListAdapter extends PostListAdapter {

	public FavoritePostListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}
	
	/**
	 * The page number sent to the paged favorite calls. It starts at 1.
	 */
	private int pageNumber = 1;

	@Override
	public final ContactList loadFirstPage() {
		AppGlobals.getInstance().getWeibaApi();
		// Uses the favorite-list endpoints; paging works the same way as in the commented timeline.
		return (ContactList) WeibaApi.getFavoriteList();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		// The counter moves forward only when the row count times the page number reaches
		// PAGE_SIZE. For example, with PAGE_SIZE 20 and 20 rows on page 1, 20*1 >= 20, so page 2
		// is requested. With 5 rows, 5 < 20, so page 1 is requested again.
		if (this.getCount() * pageNumber >= PAGE_SIZE) {
			pageNumber++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getFavoriteListPageAlt(pageNumber);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam param) {
		AppGlobals.getInstance().getWeibaApi();
	 ContactList list = (ContactList) WeibaApi.getFavoriteListPage(pageNumber);
		// A refresh fetches the current page number and resets the counter to 1 only when rows
		// came back. An empty result keeps the paging position.
		if (list.size() > 0) {
			pageNumber = 1;
		}
	  return  list;
	}

	 
}
