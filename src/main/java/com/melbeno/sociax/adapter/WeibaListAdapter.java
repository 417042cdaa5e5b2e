/*
 * Lists the boards from WeibaApi in weiba_item rows, showing only each board's name. First-page
 * loads and refreshes both go through loadFirstPage, which also stores that page in the app's
 * cache.
 */
package com.melbeno.sociax.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeibaItem;

/**
 * The boards (weiba), 20 a page. The first page is kept in the app's weiba cache, which the board
 * tab shows before it loads.
 */
public class WeibaListAdapter extends BaseDataAdapter {

	public WeibaListAdapter(ThinksnsAbscractActivity activity, ContactList data) {
		super(activity, data);
	}

	@Override
	public ContactList loadFirstPage() {
		ContactList list = (ContactList) WeibaApi.getWeibas();
		// A null result leaves the cached page as it was.
		if (list != null) {
			app.getWeibaCache().saveWeibaList(list);
		}
		return list;
	}

	@Override
	public ContactList loadNextPage(PageParam lastWeiba) {
		// The page number comes from the row count and the row passed in is ignored: 40 rows give
		// 40/20+1 = page 3, and 45 rows also give page 3.
		return (ContactList) WeibaApi.getWeibasByPage(getCount() / PAGE_SIZE + 1);
	}

	@Override
	public ContactList loadRefreshPage(PageParam firstWeiba) {
		return loadFirstPage();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no view is recycled; each time, only the name text is
			// set.
			convertView = inflater.inflate(R.layout.weiba_item, null);
		}
		WeibaItem weiba = (WeibaItem) getItemAt(position);
		((TextView) convertView.findViewById(R.id.tv_weiba_name)).setText(weiba.getWeibaName());
		return convertView;
	}
}
