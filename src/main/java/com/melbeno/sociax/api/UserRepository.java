package com.melbeno.sociax.api;

import android.graphics.Bitmap;
import android.util.Base64;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.net.RequestSender;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The users (User endpoints).
 */
public final class UserRepository {

	/**
	 * The account that a token pair belongs to (uid, name, face...), fetched with that pair. The
	 * answer does not carry the pair itself.
	 */
	public static AccessTokenModel fetchAccessToken(AccessTokenModel token)
			throws ApiException, NetworkException {
		// ApiClient.apiRequest is one shared object. Each method here sets the URL, then adds its
		// params, then sends, in that order. The pair goes as params, so the lookup is made with
		// the given pair, not with any stored one.
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Oauth", "get_user"));
		ApiClient.apiRequest.addParam("oauth_token", token.getToken());
		ApiClient.apiRequest.addParam("oauth_token_secret", token.getSecret());
		return WeiboDataSet.parseToken(ApiClient.request(ApiClient.apiRequest));
	}

	/** The profile of the user with that uid (without one, that name), as the current user sees it. */
	public static AccessTokenModel getUserInfo(AccessTokenModel user) throws ApiException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("User", "show"));
		// A uid of 0 or below counts as unknown, and then the lookup goes by user name.
		if (user.getUid() > 0)
			ApiClient.apiRequest.addParam("user_id", Integer.valueOf(user.getUid()));
		else
			ApiClient.apiRequest.addParam("uname", user.getUserName());
		return WeiboDataSet.parseToken(ApiClient.request(ApiClient.apiRequest));
	}

	/** Sends the picture as the current user's face (JPEG, base64); true when the server took it. */
	public static boolean uploadAvatar(Bitmap bitmap, File file) throws ApiException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 90 on the 0–100 scale. The whole JPEG is held in memory, and base64 grows it by
		// a third (300 KB becomes 400 KB).
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("User", "upload_face"));
		// NO_WRAP keeps the base64 text on one line, with no line breaks inside the param.
		ApiClient.requestSender.addParam("face", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
		// Only the file's name is sent. The picture's bytes come from the bitmap.
		ApiClient.requestSender.addParam("name", file.getName());
		// Success is a body of exactly "1". Another plain body gives false, and a JSON error body
		// throws in post.
		return "1".equals(post(ApiClient.requestSender));
	}

	/** Saves the current user's name, sex ("1" man, "2" woman), phone and intro. */
	public static boolean saveUserInfo(String uname, String sex, String phone, String intro) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("User", "save_profile"));
		ApiClient.requestSender.addParam("uname", uname);
		ApiClient.requestSender.addParam("sex", sex);
		ApiClient.requestSender.addParam("phone", phone);
		ApiClient.requestSender.addParam("intro", intro);
		return "1".equals(post(ApiClient.requestSender));
	}

	/** Clears the count of a kind of notice (a NotifyType name) for the current user. */
	public static void clearRemind(String type) {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Notify", "clear_remind"));
		ApiClient.requestSender.addParam("type", type);
		// The answer is not read, so a failed clear is not reported to the caller.
		ApiClient.request(ApiClient.requestSender);
	}

	/** The users whose field type (uname when empty) holds the key. */
	public static ContactList findUsers(String key, String type, int page) {
		return findUsers("find_users", type, key, page);
	}

	/** The users of an area. */
	public static ContactList getAreaUsers(String area, int page) {
		return findUsers("get_users", "area", area, page);
	}

	public static ContactList getCategoryUsers(String category, int page) {
		return findUsers("get_users", "user_category", category, page);
	}

	public static ContactList getVerifiedUsers(String category, int page) {
		return findUsers("get_users", "verify_category", category, page);
	}

	/** The users other than the current one. */
	public static ContactList getDefaultUsers(String key, int page) {
		return findUsers("get_users", "default", key, page);
	}

	/** Every user. */
	public ContactList getUserList(int page) {
		// An empty type and key put no filter on the list.
		return findUsers("get_users", "", "", page);
	}

	/** The ways to find people, each {kind, name}: kind area, user_category or verify_category. */
	public static ContactList getUserTags() {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("User", "get_user_tags"));
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest));
		ContactList list = new ContactList();
		// A null array yields an empty list, not null.
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new String[] { array.optJSONObject(i).optString("kind"),
					array.optJSONObject(i).optString("name") });
		return list;
	}

	/**
	 * A page of a user's followers, followings or friends (action); after the item given as max_id,
	 * or before the one given as since_id.
	 */
	static ContactList getFollowList(String action, AccessTokenModel user, String anchor, AccessTokenModel item) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("User", action));
		if (user.getUid() > 0)
			ApiClient.apiRequest.addParam("user_id", Integer.valueOf(user.getUid()));
		else
			ApiClient.apiRequest.addParam("uname", user.getUserName());
		if (item != null)
			ApiClient.apiRequest.addParam(anchor, Integer.valueOf(item.getUid()));
		// Pages hold 20 users. Without an item, no anchor is sent and the newest page comes back.
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return CommonApi.parseUsers(ApiClient.request(ApiClient.apiRequest));
	}

	private static ContactList findUsers(String action, String type, String key, int page) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("User", action));
		ApiClient.apiRequest.addParam("type", type);
		ApiClient.apiRequest.addParam("key", key);
		ApiClient.apiRequest.addParam("page", Integer.valueOf(page));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return CommonApi.parseUsers(ApiClient.request(ApiClient.apiRequest));
	}

	/** The body of a write; an error body throws its message. */
	static String post(RequestSender sender) throws ApiException {
		// The request returns an Object, and a write's answer is taken as text.
		String body = (String) ApiClient.request(sender);
		// Only a body containing "{" is checked as JSON, so a plain answer like "1" or "0" passes
		// through. A "{" that does not parse throws the generic message.
		if (body.indexOf("{") != -1)
			try {
				ApiClient.checkError(new JSONObject(body));
			} catch (JSONException e) {
				throw new ApiException("操作失败");
			}
		return body;
	}
}
