/*
 * Fetches the user's favorited weibo items from the favorites API. When the first page is not
 * empty, it replaces the local weibo cache with that list and drops the type-2 user rows. Later
 * pages come straight from the API without touching the cache, and a refresh repeats the whole
 * first load.
 */
package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.FavoriteApi;
import com.melbeno.sociax.db.UserDBHelper;
import com.melbeno.sociax.db.WeiboDBHelper;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;

public final class FavoriteWeiboAdapter extends BasePagedAdapter {
	public FavoriteWeiboAdapter(ThinksnsAbscractActivity activity,ContactList users) {
		super(activity, users);
	}

	private static FavoriteApi getFavoriteService() {
		return AppGlobals.getInstance().getFavoritesApi();
	}

	@Override
	public ContactList loadFirstPage() throws ApiException, ResponseException {
		// The result comes from the network each time; the name only means it is about to be
		// written to the cache.
		ContactList cachedWeibo = getFavoriteService().getFavorites();
		Thinksns app = ((Thinksns) activity.getApplicationContext());
		WeiboDBHelper weiboDBHelper = app.getWeiboStore();
		UserDBHelper userDBHelper = app.getUserStore();
		// An empty result returns at once and leaves the existing weibo and user caches as they
		// were.
		if (cachedWeibo.size() > 0) {
			// 清空已有缓存，按新的列表顺序存入
			if (weiboDBHelper.getCount() > 0) {
				weiboDBHelper.clear();
				// Type-2 user rows are deleted only when the weibo table held rows, so both stores
				// are cleared together.
				userDBHelper.deleteByType(2);
			}
			// 逐条存入数据库
		for (int i = 0; i < cachedWeibo.size(); i++) {
		// Each element is cast to WeiboItem; a list holding other types throws ClassCastException
		// after the old cache is already cleared.
		weiboDBHelper.insert((WeiboItem) cachedWeibo.get(i));
	}
		return cachedWeibo;
		}
		return cachedWeibo;
	}

	@Override
	public ContactList loadNextPage(PageParam model) throws ApiException, ResponseException {
		// The page model must be a WeiboItem, otherwise the cast fails.
		return getFavoriteService().getFavoritesPage((WeiboItem)model);
	}
	/**
	 * A refresh goes through loadFirstPage again, so it resets the cache in the same way as the
	 * first load.
	 */
	@Override
	public ContactList loadRefreshPage(PageParam model)
			throws ApiException, ResponseException {
		// 加载更多时重新加载整个列表
		return loadFirstPage();
	}
}
