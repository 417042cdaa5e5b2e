/*
 * Lists weiba found by a keyword search. The first load and refresh run the unpaged search;
 * next-page loads ask for page numbers counted in this class's own page field.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class TagPostListAdapter extends WeibaListAdapter {
	private String keyword;
	private int page = 1;
	public TagPostListAdapter(ThinksnsAbscractActivity activity,
			ContactList data, String keyword) {
		super(activity, data);
		
		this.keyword = keyword;
		
	}
	@Override
	public final ContactList loadFirstPage()
			 { 
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.searchWeiba(keyword);
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPosts) {
		// page advances only once shown rows times page reaches PAGE_SIZE; with 3 rows on page 1
		// and a PAGE_SIZE of 10, the same page 1 is asked for again.
		if(this.getCount() * page >= PAGE_SIZE){
			page++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.searchWeibaByPage(keyword, page);
	}
	
	@Override
	public final ContactList loadRefreshPage(PageParam lastPosts) {
		AppGlobals.getInstance().getWeibaApi();
		ContactList list = (ContactList) WeibaApi.searchWeiba(keyword);
		
		if(list.size() > 0){
			page = 1;
		}
		
		return list;
	}
}
