/*
 * Lists, adds and removes favorite posts through the WeiboStatuses module. Listing sets the
 * favorite_feed URL on the shared ApiClient.apiRequest, adds a count of 20 and optionally a
 * max_id, then parses a JSON array into WeiboItems, dropping any that fail validate. Adding and
 * removing go through setFavorite on the shared ApiClient.requestSender, which turns a numeric
 * body into a boolean. Because the senders are shared statics, the URL is set before parameters
 * are added and the request is sent.
 */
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
		setFavoriteUrl("favorite_feed");
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseFavorites();
	}

	public static ContactList getFavoritesPage(WeiboItem lastWeibo) throws ApiException,
			EmptyDataException {
		setFavoriteUrl("favorite_feed");
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		// The page is keyed on lastWeibo's id, so lastWeibo must not be null.
		ApiClient.apiRequest.addParam("max_id", Integer.valueOf(lastWeibo.getWeiboId()));
		return parseFavorites();
	}

	private static void setFavoriteUrl(String action) {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", action);
		ApiClient.apiRequest.setUrl(urlBuilder);
	}

	private static boolean setFavorite(WeiboItem weibo, String action)
			throws ApiException, NetworkException {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", action);
		// An item reporting itself invalid is rejected with NetworkException before anything is
		// sent.
		if (weibo.isInvalid())
			throw new NetworkException();
		ApiClient.requestSender.setUrl(urlBuilder);
		// source_table_name and source_app are fixed; only source_id depends on the post.
		ApiClient.requestSender.addParam("source_table_name", "feed");
		ApiClient.requestSender.addParam("source_id", Integer.valueOf(weibo.getWeiboId()));
		ApiClient.requestSender.addParam("source_app", "public");
		Object responseBody = ApiClient.request(ApiClient.requestSender);
		System.err.println("create " + responseBody.toString());
		ApiClient.checkResult(responseBody);

		// A body containing a brace or bracket is read as an object so checkError can throw on
		// code and message; one that is not a valid JSON object becomes an ApiException.
		if (((String) responseBody).indexOf("{") != -1
				|| ((String) responseBody).indexOf("[") != -1)
			try {
				ApiClient.checkError(new JSONObject((String) responseBody));
			} catch (JSONException parseError) {
				throw new ApiException("操作失败");
			}
		// A numeric body such as "1" gives true and "0" gives false; a non-numeric body throws
		// NumberFormatException.
		return Integer.parseInt((String) responseBody) > 0;
	}

	private static ContactList parseFavorites() throws ApiException,
			EmptyDataException {
		// Sends whatever URL and parameters the caller just placed on the shared apiRequest.
		Object responseBody = ApiClient.request(ApiClient.apiRequest);
		ApiClient.checkResult(responseBody);
		try {
			JSONArray weiboArray = new JSONArray((String) responseBody);
			int weiboCount = weiboArray.length();
			ContactList favoriteWeibos = new ContactList();
			// Each element that fails to build or validate is logged with its raw JSON and
			// skipped, so the list can be shorter than the array.
			for (int weiboIndex = 0;; weiboIndex++) {
				if (weiboIndex >= weiboCount)
					break;
				JSONObject weiboJson = weiboArray.getJSONObject(weiboIndex);
				try {
					WeiboItem parsedWeibo = new WeiboItem(weiboJson);
					parsedWeibo.validate();
					favoriteWeibos.add(parsedWeibo);
				} catch (DataException invalidWeibo) {
					Log.e("ThinksnsApi",
							"has one invalid weibo item with string:"
									+ weiboArray.getString(weiboIndex));
				}
			}
			return favoriteWeibos;
		} catch (JSONException notArray) {
			// A body that is not an array is either an error object, which checkError throws, any
			// other object, which means no data, or not JSON at all, which becomes an
			// ApiException.
			try {
				ApiClient.checkError(new JSONObject((String) responseBody));
				throw new EmptyDataException();
			} catch (JSONException notObject) {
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
