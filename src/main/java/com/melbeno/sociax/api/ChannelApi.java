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
		Object localObject = ApiClient.request(apiRequest);
		return parseChannelMap(localObject);
	}

	public static ContactList getChannelFeed(int paramInt1, int paramInt2) {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_channel_feed");
		apiRequest.setUrl(builder);
		apiRequest.addParam("category_id", Integer.valueOf(paramInt1));
		apiRequest.addParam("page", Integer.valueOf(paramInt2));
		Object localObject = ApiClient.request(apiRequest);

		return parseWeibos(localObject);
	}

	private static ContactList parseWeibos(Object paramObject) {
		ContactList localArrayList = null;
		try {
			if (paramObject.equals("null"))
				return null;
			JSONArray jsonArray = new JSONArray((String) paramObject);
			int length = jsonArray.length();
			localArrayList = new ContactList();
			for (int i = 0;; i++) {
				if (i >= length)
					break;
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				WeiboItem weibo = new WeiboItem(jsonObject);
				localArrayList.add(weibo);
			}
		} catch (Exception e) {
			Log.d("ThinksnsApi", e.toString());
		} finally {
			return localArrayList;
		}
	}

	public static ContactList getChannelFeedPage(int paramInt1, int paramInt2) {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_channel_feed");
		apiRequest.setUrl(builder);
		apiRequest.addParam("category_id", Integer.valueOf(paramInt1));
		apiRequest.addParam("page", Integer.valueOf(paramInt2));
		Object localObject = ApiClient.request(apiRequest);
		return parseWeibos(localObject);
	}

	private static ContactList parseChannelMap(Object paramObject) {
		ContactList localArrayList = null;
		try {
			if (paramObject.equals("null"))
				return null;
			JSONArray jsonArray = new JSONArray((String) paramObject);
			int length = jsonArray.length();
			localArrayList = new ContactList();
			for (int i = 0;; i++) {
				if (i >= length)
					break;
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Channel channelItem = new Channel(jsonObject);
				localArrayList.add(channelItem);
			}
		} catch (Exception e) {
			try {
				localArrayList = new ContactList();
				JSONObject jsonObject = new JSONObject(paramObject.toString());
				@SuppressWarnings("unchecked")
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					JSONObject jsonObject2 = jsonObject.getJSONObject(key);
					Channel channelItem = new Channel(jsonObject2);
					localArrayList.add(channelItem);
				}
			} catch (Exception e2) {
				Log.d("ThinksnsApi", e2.toString());
			}
			Log.d("ThinksnsApi", "get channel error ... ");
			return (ContactList) localArrayList;
		}
		return localArrayList;
	}

	public static ContactList getChannelFeedByPage(int paramInt1, int paramInt2) {
		ApiRequest apiRequest = new ApiRequest();
		Uri.Builder builder = ApiClient.createUrlBuilder("api", "Channel", "get_channel_feed");
		apiRequest.setUrl(builder);
		apiRequest.addParam("category_id", Integer.valueOf(paramInt1));
		apiRequest.addParam("page", Integer.valueOf(paramInt2));
		Object localObject = ApiClient.request(apiRequest);
		return parseWeibos(localObject);
	}
}
