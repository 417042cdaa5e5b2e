/*
 * Fetches channel data through ApiClient: getChannels requests every channel, and the three feed
 * methods request one page of a channel category's posts, each building a new ApiRequest instead
 * of using the shared one. Feed bodies are parsed from a JSON array of posts; channel bodies are
 * parsed from a JSON array or, failing that, from a JSON object whose values are channels. Parse
 * failures are logged rather than thrown, so callers may get null, an empty list or a partial
 * list, while request failures still propagate from ApiClient.request.
 */
package com.melbeno.sociax.api;

import android.net.Uri;
import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Channel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.net.ApiRequest;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelApi {
	public static ContactList getChannels() throws ApiException {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_all_channel");
		apiRequest.setUrl(builder);
		Object responseBody = ApiClient.request(apiRequest);
		return parseChannelMap(responseBody);
	}

	public static ContactList getChannelFeed(int channelCategoryId, int pageNumber) {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_channel_feed");
		apiRequest.setUrl(builder);
		// category_id and page are the only parameters, and page is sent exactly as given.
		apiRequest.addParam("category_id", Integer.valueOf(channelCategoryId));
		apiRequest.addParam("page", Integer.valueOf(pageNumber));
		Object responseBody = ApiClient.request(apiRequest);

		return parseWeibos(responseBody);
	}

	/**
	 * A literal "null" body returns null, and so does a body that is not a JSON array, because the
	 * list is created only after parsing succeeds. A bad element stops the loop but keeps the
	 * posts before it, since the finally block returns whatever list exists.
	 */
	private static ContactList parseWeibos(Object responseBody) {
		ContactList feedWeibos = null;
		try {
			if (responseBody.equals("null"))
				return null;
			JSONArray jsonArray = new JSONArray((String) responseBody);
			int length = jsonArray.length();
			feedWeibos = new ContactList();
			for (int i = 0;; i++) {
				if (i >= length)
					break;
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				WeiboItem weibo = new WeiboItem(jsonObject);
				feedWeibos.add(weibo);
			}
		} catch (Exception e) {
			Log.d("ThinksnsApi", e.toString());
		} finally {
			return feedWeibos;
		}
	}

	/**
	 * Sends the same get_channel_feed request as getChannelFeed and parses it the same way.
	 */
	public static ContactList getChannelFeedPage(int channelCategoryId, int pageNumber) {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_channel_feed");
		apiRequest.setUrl(builder);
		apiRequest.addParam("category_id", Integer.valueOf(channelCategoryId));
		apiRequest.addParam("page", Integer.valueOf(pageNumber));
		Object responseBody = ApiClient.request(apiRequest);
		return parseWeibos(responseBody);
	}

	/**
	 * First reads the body as a JSON array of channels; on any failure, including one bad element,
	 * it starts over with an empty list and reads the body as a JSON object, adding one Channel
	 * per key value in the order keys() returns, e.g. {"a":{...},"b":{...}} gives two channels.
	 */
	private static ContactList parseChannelMap(Object responseBody) {
		ContactList channelItems = null;
		try {
			// A "null" body returns null before either format is tried.
			if (responseBody.equals("null"))
				return null;
			JSONArray jsonArray = new JSONArray((String) responseBody);
			int length = jsonArray.length();
			channelItems = new ContactList();
			for (int i = 0;; i++) {
				if (i >= length)
					break;
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Channel channelItem = new Channel(jsonObject);
				channelItems.add(channelItem);
			}
		} catch (Exception e) {
			try {
				// Channels parsed from the array before the failure are discarded here.
				channelItems = new ContactList();
				JSONObject jsonObject = new JSONObject(responseBody.toString());
				@SuppressWarnings("unchecked")
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					JSONObject channelJson = jsonObject.getJSONObject(key);
					Channel channelItem = new Channel(channelJson);
					channelItems.add(channelItem);
				}
			} catch (Exception e2) {
				// If the object form also fails, the channels added before that failure are kept
				// and returned.
				Log.d("ThinksnsApi", e2.toString());
			}
			Log.d("ThinksnsApi", "get channel error ... ");
			return channelItems;
		}
		return channelItems;
	}

	/**
	 * Same request and parsing as getChannelFeed.
	 */
	public static ContactList getChannelFeedByPage(int channelCategoryId, int pageNumber) {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_channel_feed");
		apiRequest.setUrl(builder);
		apiRequest.addParam("category_id", Integer.valueOf(channelCategoryId));
		apiRequest.addParam("page", Integer.valueOf(pageNumber));
		Object responseBody = ApiClient.request(apiRequest);
		return parseWeibos(responseBody);
	}
}
