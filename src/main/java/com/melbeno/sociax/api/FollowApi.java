package com.melbeno.sociax.api;

import android.net.Uri;
import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.AccessTokenModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowApi {

	private static boolean setFollow(AccessTokenModel accessTokenModel,
			String action) throws ApiException, NetworkException {
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "User", action);
		boolean bool = false;
		if (accessTokenModel.isInvalid())
			throw new NetworkException();
		ApiClient.requestSender.setUrl(localBuilder);
		ApiClient.requestSender.addParam("user_id", Integer.valueOf(accessTokenModel.getUid()));
		Object localObject3 = ApiClient.request(ApiClient.requestSender);
		ApiClient.checkResult(localObject3);
		if (((String) localObject3).indexOf("{") != -1
				|| ((String) localObject3).indexOf("[") != -1)
			try {
				JSONObject localJSONObject = new JSONObject((String) localObject3);
				ApiClient.checkError(localJSONObject);
				if (action.endsWith("BlackList"))
					return true;
				if (!localJSONObject.has("following"))
					return bool;
				int i = localJSONObject.getInt("following");
				if (action.equals("follow_create")) {
					if (i == 1)
						bool = true;
					else
						bool = false;
				} else if (action.equals("follow_destroy")) {
					bool = false;
					if (i == 0)
						bool = true;
				}
			} catch (JSONException localJSONException1) {
				Log.d("Sociax", " doruning wm" + localJSONException1.toString());
				throw new ApiException("操作失败");
			}

		return bool;
	}

	public static boolean unfollow(AccessTokenModel accessTokenModel)
			throws ApiException, NetworkException {
		return setFollow(accessTokenModel, "follow_destroy");
	}

	public static boolean follow(AccessTokenModel paramAccessTokenModel)
			throws ApiException, NetworkException {
		return setFollow(paramAccessTokenModel, "follow_create");
	}

	private static boolean setTopicFollow(String str1, String str2)
			throws ApiException {
		boolean bool;
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "Friendships", str1);

		ApiClient.apiRequest.setUrl(localBuilder);
		ApiClient.apiRequest.addParam("topic", str2);
		Object localObject1 = ApiClient.request(ApiClient.apiRequest);
		ApiClient.checkResult(localObject1);
		String localObject2 = (String) localObject1;
		Log.d("Sociax", " doApiRuning result" + localObject2);
		if (localObject2.equals("ERROR"))
			throw new ApiException("网络繁忙，请重试！");
		if (localObject2.indexOf("{") != -1
				|| localObject2.indexOf("[") != -1)
			try {
				JSONObject localJSONObject = new JSONObject((String) localObject1);
				ApiClient.checkError(localJSONObject);
				if (!localJSONObject.has("is_followed"))
					throw new ApiException();
				String is_followed = localJSONObject.getString("is_followed");
				if (str1.equals("followTopic") || str1.equals("isFollowTopic")) {
					if (is_followed.equals("havefollow"))
						bool = true;
					else
						bool = false;
				} else if (str1.equals("unfollowTopic")) {
					if (is_followed.equals("unfollow"))
						bool = true;
					else
						bool = false;
				} else
					throw new ApiException();
			} catch (JSONException localJSONException1) {
				throw new ApiException();
			}
		else if ((localObject2.equals("\"true\""))
				|| (localObject2.equals("1")))
			bool = true;
		else
			bool = false;
		return bool;
	}

	public static boolean unfollowTopic(String str) throws ApiException {
		return setTopicFollow("unfollowTopic", str);
	}

	public static boolean followTopic(String str) throws ApiException {
		return setTopicFollow("followTopic", str);
	}

	public static boolean addToBlackList(AccessTokenModel accessTokenModel)
			throws ApiException, NetworkException {
		return setFollow(accessTokenModel, "addToBlackList");
	}

	public static boolean removeFromBlackList(
			AccessTokenModel accessTokenModel) throws ApiException, NetworkException {
		return setFollow(accessTokenModel, "removeFromBlackList");
	}

	public static boolean isFollowingTopic(String str) throws ApiException {
		return setTopicFollow("isFollowTopic", str);
	}
}
