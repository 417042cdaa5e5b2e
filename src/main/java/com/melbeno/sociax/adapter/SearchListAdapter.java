package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * 
 * @function 搜索
 */
public final class SearchListAdapter extends BasePagedAdapter {
	/**
	 * The last page asked for: the first page and a refresh ask for page 1, each next page one more.
	 */
	private int page;
	private String keyword;

	public SearchListAdapter(ThinksnsAbscractActivity hostActivity, ContactList dataRows,
			String keyword) {
		super(hostActivity, dataRows);
		this.keyword = keyword;
	}

	private static SociaxApi getService() {
		return AppGlobals.getInstance().getSociaxApi();
	}

	@Override
	public ContactList loadFirstPage() throws ApiException {
		page = 1;
		return getService().searchWeibos(keyword, page);
	}

	@Override
	public ContactList loadNextPage(PageParam param) throws ApiException {
		return getService().searchWeibos(keyword, ++page);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void onDataLoaded(ContactList result) {
		if (result != null && result.size() > 0) {
			hasMore = true;
			// A non-empty result replaces the list instead of appending to it.
			dataList.clear();
			dataList.addAll(result);
			totalCount = dataList.size();
			notifyDataSetChanged();
		}
		// Fewer than 20 results is treated as the last page, so the footer stops loading; a full
		// page lets it load again.
		if (result == null || result.size() == 0 || result.size() < PAGE_SIZE) {
			getDataListView().showNoMoreData();
		} else {
			getDataListView().showMoreData();
		}

	}

	@Override
	public ContactList loadRefreshPage(PageParam param) throws ApiException {
		// A refresh shows page 1 again, so the next page after it is page 2.
		page = 1;
		return getService().searchWeibos(keyword, page);
	}

}
