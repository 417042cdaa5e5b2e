/*
 * Pages the posts the user commented on from WeibaApi for a PostListAdapter. The next page and the
 * refresh are chosen by pageNumber, and the row the base passes is not read.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public final class CommentedPostListAdapter extends PostListAdapter {

	public CommentedPostListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}

	private int pageNumber = 1;
	@Override
	public final ContactList loadFirstPage() {
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getCommenteds();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		// Advances only when rows times pageNumber reaches 20: with 20 rows on page 1 it asks for
		// page 2, while with 5 rows it asks for page 1 again.
		if (this.getCount() * pageNumber >= PAGE_SIZE) {
			pageNumber++;
		}
		AppGlobals.getInstance().getWeibaApi();
		return (ContactList) WeibaApi.getCommentedsPageAlt(pageNumber);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam param) {
		AppGlobals.getInstance().getWeibaApi();
	 ContactList list = (ContactList) WeibaApi.getCommentedsPage( pageNumber);
	  
	  // A non-empty refresh resets paging to page 1.
	  if (list.size() > 0) {
			pageNumber = 1;
		}
	  return  list;
		
	}

	 
}
