package com.melbeno.sociax.api;

import android.net.Uri;
import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.DataException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.TopicItem;
import com.melbeno.sociax.model.UserItem;
import com.melbeno.sociax.model.WeiboItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The weibo lists and the comment lists, 20 a page. "More" asks for the rows older than the
 * given one (max_id), "New" for the rows newer than it (since_id). The lists by type are 0 the
 * weibos that mention the user, 1 the user's own. The comments of no weibo are the comments on
 * the user's weibos. A failed call throws the ApiException of ApiClient.request.
 */
public final class CommonApi {
	/**
	 * Indexed by list type; a type other than 0 or 1 throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] TYPE_ACTIONS = { "mentions", "user_timeline" };

	public static ContactList getWeibos() {
		return getWeiboList("friends_timeline", null, null);
	}

	public static ContactList getMoreWeibos(WeiboItem last) {
		return getWeiboList("friends_timeline", last, null);
	}

	public static ContactList getNewWeibos(WeiboItem first) {
		return getWeiboList("friends_timeline", null, first);
	}

	public static ContactList getWeibosByType(int type) {
		return getWeiboList(TYPE_ACTIONS[type], null, null);
	}

	public static ContactList getMoreWeibosByType(WeiboItem last, int type) {
		return getWeiboList(TYPE_ACTIONS[type], last, null);
	}

	public static ContactList getNewWeibosByType(WeiboItem first, int type) {
		return getWeiboList(TYPE_ACTIONS[type], null, first);
	}

	public static ContactList getComments(WeiboItem weibo) {
		return getCommentList(weibo, "comments", null, null);
	}

	public static ContactList getMoreComments(WeiboItem weibo, Comment last) {
		return getCommentList(weibo, "comments", last, null);
	}

	public static ContactList getNewComments(WeiboItem weibo, Comment first) {
		return getCommentList(weibo, "comments", null, first);
	}

	/** The comments the user sent. */
	public static ContactList getMyComments() {
		return getCommentList(null, "comments_by_me", null, null);
	}

	public static ContactList getMoreMyComments(Comment last) {
		return getCommentList(null, "comments_by_me", last, null);
	}

	/** The topics of the weibos, the newest first; "More" those after the given one, "New" those before it. */
	public static ContactList getTopics() {
		return getTopicList(null, null);
	}

	public static ContactList getMoreTopics(TopicItem last) {
		// The topic anchor is its name, not an id.
		return getTopicList("max_name", last);
	}

	public static ContactList getNewTopics(TopicItem first) {
		return getTopicList("since_name", first);
	}

	/** The users of the site (User/get_users), 20 a page; "More" those after the given one, "New" those before it. */
	public static ContactList getUsers() {
		return getUserList(null, null);
	}

	public static ContactList getMoreUsers(AccessTokenModel last) {
		return getUserList("max_id", last);
	}

	public static ContactList getNewUsers(AccessTokenModel first) {
		return getUserList("since_id", first);
	}

	private static ContactList getUserList(String anchor, AccessTokenModel user) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("User", "get_users"));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		if (user != null)
			ApiClient.apiRequest.addParam(anchor, Integer.valueOf(user.getUid()));
		return parseUsers(ApiClient.request(ApiClient.apiRequest));
	}

	private static ContactList getTopicList(String anchor, TopicItem item) {
		// Ids of 0 add no max_id or since_id; the name anchor is added after.
		setPage("WeiboStatuses", "topics", 0, 0);
		if (item != null)
			ApiClient.apiRequest.addParam(anchor, item.getName());
		JSONArray array = parseArray(ApiClient.request(ApiClient.apiRequest));
		if (array == null)
			return null;
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new TopicItem(array.optJSONObject(i)));
		return list;
	}

	/**
	 * Every list shares ApiClient.apiRequest; callers add their own parameters after this.
	 */
	static void setPage(String module, String action, int maxId, int sinceId) {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", module, action);
		ApiClient.apiRequest.setUrl(urlBuilder);
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		// An id of 0 or less is no bound, so an item with id 0 cannot anchor a page.
		if (maxId > 0)
			ApiClient.apiRequest.addParam("max_id", Integer.valueOf(maxId));
		if (sinceId > 0)
			ApiClient.apiRequest.addParam("since_id", Integer.valueOf(sinceId));
	}

	private static ContactList getWeiboList(String action, WeiboItem older, WeiboItem newer) {
		// Both bounds are sent if both are given; the public methods pass at most one.
		setPage("WeiboStatuses", action, older == null ? 0 : older.getWeiboId(), newer == null ? 0 : newer.getWeiboId());
		return parseWeibos(ApiClient.request(ApiClient.apiRequest));
	}

	private static ContactList getCommentList(WeiboItem weibo, String action, Comment older, Comment newer) {
		// Without a weibo, "comments" turns into the comments on the user's weibos;
		// "comments_by_me" is kept.
		if (weibo == null && action.equals("comments"))
			action = "comments_to_me";
		setPage("WeiboStatuses", action, older == null ? 0 : older.getCommentId(), newer == null ? 0 : newer.getCommentId());
		// The weibo id is added only when comments of one weibo are asked for.
		if (weibo != null)
			ApiClient.apiRequest.addParam("id", Integer.valueOf(weibo.getWeiboId()));
		JSONArray array = parseArray(ApiClient.request(ApiClient.apiRequest));
		// A body that is neither a list nor an error gives null, not an empty list.
		if (array == null)
			return null;
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new Comment(array.optJSONObject(i)));
		return list;
	}

	/** The weibos of a list body; an invalid item is left out. */
	static ContactList parseWeibos(Object body) {
		JSONArray array = parseArray(body);
		if (array == null)
			return null;
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++) {
			try {
				WeiboItem weibo = new WeiboItem(array.optJSONObject(i));
				// An item that fails validation is logged and skipped, so a page can hold fewer
				// than 20 rows.
				weibo.validate();
				list.add(weibo);
			} catch (DataException e) {
				Log.e("ThinksnsApi", "has one invalid weibo item with string:" + array.opt(i));
			}
		}
		return list;
	}

	/** The users of a list body. */
	static ContactList parseUsers(Object body) {
		JSONArray array = parseArray(body);
		if (array == null)
			return null;
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new UserItem(array.optJSONObject(i)));
		return list;
	}

	/** The array of a list body; an error body throws its message, any other body gives null. */
	static JSONArray parseArray(Object body) {
		ApiClient.checkResult(body);
		try {
			// A body that is not a String throws ClassCastException, which is not caught here.
			return new JSONArray((String) body);
		} catch (JSONException e) {
			try {
				// A JSON object is taken as an error reply; if checkError returns, null follows as
				// for unreadable JSON.
				ApiClient.checkError(new JSONObject((String) body));
			} catch (JSONException e2) {
				Log.e("ThinksnsApi", "not a list: " + body);
			}
			return null;
		}
	}

	/** The object of a body; an error body throws its message, any other body the given one. */
	static JSONObject parseObject(Object body, String message) throws ApiException {
		try {
			JSONObject json = new JSONObject((String) body);
			ApiClient.checkError(json);
			return json;
		} catch (JSONException e) {
			// Only a JSON parse failure becomes the given message.
			throw new ApiException(message);
		}
	}

	/** The array of a list body; an error body throws its message, any other body the given one. */
	static JSONArray parseArray(Object body, String message) throws ApiException {
		JSONArray array = parseArray(body);
		// null covers every non-list body; an empty array is still returned.
		if (array == null)
			throw new ApiException(message);
		return array;
	}
}
