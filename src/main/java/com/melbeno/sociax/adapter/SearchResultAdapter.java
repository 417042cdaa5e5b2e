/*
 * Loads users for a follow-style list. With no userName it pages through UserRepository's user
 * list; otherwise it pages through SociaxApi search results. Rows are appended rather than
 * replaced, and an empty result ends paging.
 */
package com.melbeno.sociax.adapter;

import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.RequestException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ResultException;
import com.melbeno.sociax.exception.ServiceException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

public class SearchResultAdapter extends FollowListAdapter{
	public SearchResultAdapter(ThinksnsAbscractActivity activity, ContactList data) {
		super(activity, data);
	}
	public SearchResultAdapter(ThinksnsAbscractActivity activity, ContactList data,
			String uid) {
		super(activity, data, uid);
	}
	private static SociaxApi getUserService(){
		return AppGlobals.getInstance().getSociaxApi();
	}
	private static UserRepository getSearchService(){
		return AppGlobals.getInstance().getUserRepository();
	}
	@Override
	public ContactList loadFirstPage(
			)
			throws ApiException, RequestException, ResponseException,
			ServiceException, ResultException {
		// page is inherited and pre-incremented here as well as in the next and refresh loads, so
		// each request asks for the page after the last one asked for.
		if(userName == null){
			return  getSearchService().getUserList(++page);
		}
		return getUserService().searchUsers(userName, ++page);
	}

	@Override
	public ContactList loadNextPage(PageParam lastPosts)
			throws ApiException, RequestException,
			ResponseException, ServiceException, ResultException {
		if (userName == null) {
			return getSearchService().getUserList(++page);
		}
		// A named search uses searchMoreUsers for later pages but searchUsers for the first.
		return getUserService().searchMoreUsers(userName, ++page);
	}
	
	@Override
	public final ContactList loadRefreshPage(
			PageParam lastPosts)
			throws ApiException, RequestException, ResponseException,
			ServiceException {
		// Refresh ignores lastPosts and calls getMineByStringPage even when userName is null.
		return getUserService().getMineByStringPage(userName, ++page);
	}
	
	@Override
	public final void appendData(ContactList data) {
		if (data != null && data.size() > 0) {
			loaded = true;
			dataList.addAll(data);
			totalCount = dataList.size();
			notifyDataSetChanged();
		}
		if((data == null) || (data.size() == 0)){
			//没有更多数据
			getDataListView().showNoMoreData();
		}
		// A refresh that leaves the list empty also shows the refresh-error toast, after the
		// no-more-data notice.
		if(dataList.size() == 0 && refreshing){
			Toast.makeText(activity, R.string.refresh_error, Toast.LENGTH_SHORT).show();
		}
	}
}
