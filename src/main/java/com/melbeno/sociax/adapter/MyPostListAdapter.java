/*
 * Loads the user's posted list through static WeibaApi calls: a first page, a counted next page,
 * and a refresh that resets the page counter to 1 when rows arrive.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class MyPostListAdapter extends PostListAdapter {

	public MyPostListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}
	/**
	 * The page number sent to getPostedsPageAlt and getPostedsPage. It starts at 1.
	 */
	private int pageNumber = 1;

	@Override
	public final ContactList loadFirstPage() {
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getPosteds();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		// For example, 3 rows on page 2 with PAGE_SIZE 20 gives 3*2 = 6 < 20, so page 2 is
		// requested again; 10 rows gives 20, so page 3 is requested.
		if (this.getCount() * pageNumber >= PAGE_SIZE) {
			pageNumber++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getPostedsPageAlt(pageNumber);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam param) {
		AppGlobals.getInstance().getWeibaApi();
	 ContactList list = (ContactList) WeibaApi.getPostedsPage(pageNumber);
	  
	  if (list.size() > 0) {
			pageNumber = 1;
		}
	  return  list;
		
	}

	 
}
