package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class MyPostListAdapter extends PostListAdapter {

	public MyPostListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}
	private int page4 = 1;

	@Override
	public final ContactList loadFirstPage() {
		AppGlobals.getInstance().getWeibaApi();
		// Uses the posted-items endpoints; paging works the same way as in the other timelines.
		return (ContactList) WeibaApi.getPosteds();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		// Advances the page only when count × page is at least 20.
		if (this.getCount() * page4 >= 20) {
			page4++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getPostedsPageAlt(page4);
	}

	@Override
	public final ContactList loadCachedPage(PageParam param) {
		AppGlobals.getInstance().getWeibaApi();
	 ContactList list = (ContactList) WeibaApi.getPostedsPage(page4);
	  
	  // A non-empty result resets the page counter to 1.
	  if (list.size() > 0) {
			page4 = 1;
		}
	  return  list;
		
	}

	 
}
