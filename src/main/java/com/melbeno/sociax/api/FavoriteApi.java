package com.melbeno.sociax.api;

import android.net.Uri;
import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.DataException;
import com.melbeno.sociax.exception.EmptyDataException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteApi {
	public static ContactList getFavorites() throws ApiException,
			EmptyDataException {
		addFavoriteSource("favorite_feed");
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseFavorites();
	}

	public static ContactList getFavoritesPage(WeiboItem lastWeibo) throws ApiException,
			EmptyDataException {
		addFavoriteSource("favorite_feed");
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		ApiClient.apiRequest.addParam("max_id", Integer.valueOf(lastWeibo.getWeiboId()));
		return parseFavorites();
	}

	private static void addFavoriteSource(String action) {
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", action);
		ApiClient.apiRequest.setUrl(localBuilder);
	}

	private static boolean setFavorite(WeiboItem weibo, String action)
			throws ApiException, NetworkException {
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", action);
		if (weibo.isInvalid())
			throw new NetworkException();
		ApiClient.requestSender.setUrl(localBuilder);
		ApiClient.requestSender.addParam("source_table_name", "feed");
		ApiClient.requestSender.addParam("source_id", Integer.valueOf(weibo.getWeiboId()));
		ApiClient.requestSender.addParam("source_app", "public");
		Object localObject = ApiClient.request(ApiClient.requestSender);
		System.err.println("create " + localObject.toString());
		ApiClient.checkResult(localObject);

		if (((String) localObject).indexOf("{") != -1
				|| ((String) localObject).indexOf("[") != -1)
			try {
				ApiClient.checkError(new JSONObject((String) localObject));
			} catch (JSONException localException3) {
				throw new ApiException("操作失败");
			}
		return Integer.parseInt((String) localObject) > 0;
	}

	private static ContactList parseFavorites() throws ApiException,
			EmptyDataException {
		Object localObject = ApiClient.request(ApiClient.apiRequest);
		ApiClient.checkResult(localObject);
		try {
			JSONArray localJSONArray = new JSONArray((String) localObject);
			int i = localJSONArray.length();
			ContactList localArrayList = new ContactList();
			for (int j = 0;; j++) {
				if (j >= i)
					break;
				JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
				try {
					WeiboItem localWeibo = new WeiboItem(localJSONObject2);
					localWeibo.validate();
					localArrayList.add(localWeibo);
				} catch (DataException localDataException) {
					Log.e("ThinksnsApi",
							"has one invalid weibo item with string:"
									+ localJSONArray.getString(j));
				}
			}
			return localArrayList;
		} catch (JSONException localException) {
			try {
				ApiClient.checkError(new JSONObject((String) localObject));
				throw new EmptyDataException();
			} catch (JSONException localException2) {
				throw new ApiException("暂无更多数据");
			}
		}
	}

	public static boolean createFavorite(WeiboItem weibo) throws ApiException,
			NetworkException {
		return setFavorite(weibo, "favorite_create");
	}

	public static boolean destroyFavorite(WeiboItem weibo) throws ApiException,
			NetworkException {
		return setFavorite(weibo, "favorite_destroy");
	}

}
