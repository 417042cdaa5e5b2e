/*
 * Supplies BaseDataAdapter's three page hooks from CommonApi for a CommentListAdapter; the base
 * runs each off the UI thread and applies the result there.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * The comments the user sent, the newest first; a refresh loads the first page again.
 */
public final class CommentMyListAdapter extends CommentListAdapter {

	public CommentMyListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}

	@Override
	public ContactList loadFirstPage() {
		return CommonApi.getMyComments();
	}

	@Override
	public ContactList loadNextPage(PageParam param) {
		// The last row is cast to Comment; with no rows the base passes null here.
		return CommonApi.getMoreMyComments((Comment) param);
	}

	@Override
	public ContactList loadRefreshPage(PageParam param) {
		return loadFirstPage();
	}
}
