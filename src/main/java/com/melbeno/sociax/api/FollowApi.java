/*
 * Changes user follow and blacklist state through the User module and topic follow state through
 * the Friendships module, reporting whether the server confirmed the change. User actions post
 * user_id on the shared ApiClient.requestSender; topic actions post topic on the shared
 * ApiClient.apiRequest. A body holding a brace or bracket is read as a JSON object after
 * checkError has had a chance to throw; any other body gets a plain-text reading.
 */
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
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "User", action);
		boolean stateConfirmed = false;
		// Invalid token models are rejected before the URL and parameters are placed on the shared
		// sender.
		if (accessTokenModel.isInvalid())
			throw new NetworkException();
		ApiClient.requestSender.setUrl(urlBuilder);
		ApiClient.requestSender.addParam("user_id", Integer.valueOf(accessTokenModel.getUid()));
		Object responseBody = ApiClient.request(ApiClient.requestSender);
		ApiClient.checkResult(responseBody);
		if (((String) responseBody).indexOf("{") != -1
				|| ((String) responseBody).indexOf("[") != -1)
			try {
				JSONObject responseJson = new JSONObject((String) responseBody);
				ApiClient.checkError(responseJson);
				// Blacklist actions count as confirmed once checkError passes; their following
				// field is never read.
				if (action.endsWith("BlackList"))
					return true;
				// Without a following field the result is false.
				if (!responseJson.has("following"))
					return stateConfirmed;
				int followingState = responseJson.getInt("following");
				// follow_create is confirmed when following is 1 and follow_destroy when it is 0;
				// for example, a destroy answered with {"following":1} returns false.
				if (action.equals("follow_create")) {
					if (followingState == 1)
						stateConfirmed = true;
					else
						stateConfirmed = false;
				} else if (action.equals("follow_destroy")) {
					stateConfirmed = false;
					if (followingState == 0)
						stateConfirmed = true;
				}
			} catch (JSONException parseError) {
				Log.d("Sociax", " doruning wm" + parseError.toString());
				throw new ApiException("操作失败");
			}

		// A body with no brace or bracket reaches here with false for every action, blacklist ones
		// included.
		return stateConfirmed;
	}

	public static boolean unfollow(AccessTokenModel accessTokenModel)
			throws ApiException, NetworkException {
		return setFollow(accessTokenModel, "follow_destroy");
	}

	public static boolean follow(AccessTokenModel userToFollow)
			throws ApiException, NetworkException {
		return setFollow(userToFollow, "follow_create");
	}

	private static boolean setTopicFollow(String topicAction, String topicName)
			throws ApiException {
		boolean stateConfirmed;
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "Friendships", topicAction);

		ApiClient.apiRequest.setUrl(urlBuilder);
		ApiClient.apiRequest.addParam("topic", topicName);
		Object requestResult = ApiClient.request(ApiClient.apiRequest);
		ApiClient.checkResult(requestResult);
		String responseBody = (String) requestResult;
		Log.d("Sociax", " doApiRuning result" + responseBody);
		// A literal ERROR body fails with a retry message, even though checkResult did not throw.
		if (responseBody.equals("ERROR"))
			throw new ApiException("网络繁忙，请重试！");
		// A body with a brace or bracket is parsed as an object; any other body is confirmed only
		// when it is exactly 1 or the quoted string "true".
		if (responseBody.indexOf("{") != -1
				|| responseBody.indexOf("[") != -1)
			try {
				JSONObject responseJson = new JSONObject((String) requestResult);
				ApiClient.checkError(responseJson);
				// is_followed is required; without it the call fails with an ApiException.
				if (!responseJson.has("is_followed"))
					throw new ApiException();
				String followedState = responseJson.getString("is_followed");
				// followTopic and isFollowTopic are true on "havefollow" and unfollowTopic on
				// "unfollow"; for example, unfollowTopic answered with "havefollow" returns false,
				// and any other action name throws.
				if (topicAction.equals("followTopic") || topicAction.equals("isFollowTopic")) {
					if (followedState.equals("havefollow"))
						stateConfirmed = true;
					else
						stateConfirmed = false;
				} else if (topicAction.equals("unfollowTopic")) {
					if (followedState.equals("unfollow"))
						stateConfirmed = true;
					else
						stateConfirmed = false;
				} else
					throw new ApiException();
			} catch (JSONException parseError) {
				throw new ApiException();
			}
		else if ((responseBody.equals("\"true\""))
				|| (responseBody.equals("1")))
			stateConfirmed = true;
		else
			stateConfirmed = false;
		return stateConfirmed;
	}

	public static boolean unfollowTopic(String topicName) throws ApiException {
		return setTopicFollow("unfollowTopic", topicName);
	}

	public static boolean followTopic(String topicName) throws ApiException {
		return setTopicFollow("followTopic", topicName);
	}

	public static boolean addToBlackList(AccessTokenModel accessTokenModel)
			throws ApiException, NetworkException {
		return setFollow(accessTokenModel, "addToBlackList");
	}

	public static boolean removeFromBlackList(
			AccessTokenModel accessTokenModel) throws ApiException, NetworkException {
		return setFollow(accessTokenModel, "removeFromBlackList");
	}

	/**
	 * Shares followTopic's reading, so it returns true when the server reports "havefollow" for
	 * the topic.
	 */
	public static boolean isFollowingTopic(String topicName) throws ApiException {
		return setTopicFollow("isFollowTopic", topicName);
	}
}
