package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class FavoritePostListAdapter extends PostListAdapter {

	public FavoritePostListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}
	
	private int page3 = 1;

	@Override
	public final ContactList loadFirstPage() {
		AppGlobals.getInstance().getWeibaApi();
		// Uses the favorite-list endpoints; paging works the same way as in the commented timeline.
		return (ContactList) WeibaApi.getFavoriteList();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		// Advances the page only when count × page is at least 20.
		if (this.getCount() * page3 >= 20) {
			page3++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getFavoriteListPageAlt(page3);
	}

	@Override
	public final ContactList loadCachedPage(PageParam param) {
		AppGlobals.getInstance().getWeibaApi();
	 ContactList list = (ContactList) WeibaApi.getFavoriteListPage(page3);
		// A non-empty result resets the page counter to 1.
		if (list.size() > 0) {
			page3 = 1;
		}
	  return  list;
	}

	 
}
