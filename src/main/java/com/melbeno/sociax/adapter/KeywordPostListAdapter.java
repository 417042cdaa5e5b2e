/*
 * Lists posts found by a keyword search, reusing PostListAdapter's row binding and data handling
 * but with its own search calls for first, next and refresh loads.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * Post search by keyword. Keeps its own page counter, pageNumber, separate from the parent's page.
 */
public final class KeywordPostListAdapter extends PostListAdapter {
	private int pageNumber = 1;
	private String keyword;
	private int categoryId;
	public KeywordPostListAdapter(ThinksnsAbscractActivity activity, ContactList data, String keyword) {
		super(activity, data);
		this.keyword = keyword;
	}
	
	@Override
	public final ContactList loadFirstPage()
			 {
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.searchPost(keyword);
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPosts) {
		// Shown rows times the current page must reach PAGE_SIZE to advance; with 10 rows on page
		// 1 and a PAGE_SIZE of 10, the request asks for page 2.
		if(this.getCount() * pageNumber >= PAGE_SIZE){
			pageNumber++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.searchPostByPageAlt(keyword, pageNumber);
	}
	
	@Override
	public final ContactList loadRefreshPage(PageParam lastPosts) {
		// The query uses pageNumber before any reset, so a refresh after paging asks for that
		// later page.
		AppGlobals.getInstance().getWeibaApi();
		ContactList list = (ContactList) WeibaApi.searchPostByPage(keyword, pageNumber);
		// paging starts over once fresh results arrive
		if(list.size() > 0){
			pageNumber = 1;
		}
		return list;
	}
	
	
	/**
	 * These overrides keep the id in this class's own field, apart from the private field in
	 * PostListAdapter.
	 */
	@Override
	public final void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	
	@Override
	public final int getCategoryId() {
		return categoryId;
	} 
}
