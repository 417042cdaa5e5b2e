package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.GroupApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * The members of the screen's group ("group_id" of its intent data), each with a follow button; a
 * refresh loads the first page again.
 */
public final class GroupMemberAdapter extends FollowListAdapter {

	public GroupMemberAdapter(ThinksnsAbscractActivity hostActivity, ContactList dataRows) {
		super(hostActivity, dataRows);
	}

	@Override
	public ContactList loadFirstPage() throws ApiException {
		// group_id is read on every call, so the intent data must keep it.
		return GroupApi.getMembers(activity.getIntentData().getInt("group_id"), null);
	}

	@Override
	public ContactList loadNextPage(PageParam param) throws ApiException {
		// The last row is cast to AccessTokenModel, so every member row must be one, or null on an
		// empty list.
		return GroupApi.getMembers(activity.getIntentData().getInt("group_id"), (AccessTokenModel) param);
	}

	@Override
	public ContactList loadRefreshPage(PageParam param) throws ApiException {
		return loadFirstPage();
	}
}
