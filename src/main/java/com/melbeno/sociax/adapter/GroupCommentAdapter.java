package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.GroupApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * The comments on the user's posts in the screen's group ("group_id" of its intent data), the
 * newest first; a refresh loads the first page again.
 */
public final class GroupCommentAdapter extends CommentListAdapter {

	public GroupCommentAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}

	@Override
	public ContactList loadFirstPage() throws ApiException {
		// group_id is read on every call, so the intent data must keep it.
		return GroupApi.getComments(activity.getIntentData().getInt("group_id"), null);
	}

	@Override
	public ContactList loadNextPage(PageParam param) throws ApiException {
		// The param is the last row, a Comment, or null on an empty list.
		return GroupApi.getComments(activity.getIntentData().getInt("group_id"), (Comment) param);
	}

	@Override
	public ContactList loadRefreshPage(PageParam param) throws ApiException {
		// A refresh replaces the rows with the first page.
		return loadFirstPage();
	}
}
