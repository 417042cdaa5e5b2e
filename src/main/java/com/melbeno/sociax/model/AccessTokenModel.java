package com.melbeno.sociax.model;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user: the logged-in account with its OAuth pair, or any user the server lists.
 */
public class AccessTokenModel extends PageParam {
	private int uid;
	private String userName;
	private String token;
	private String secret;
	private String password;
	private String faceUrl;
	private String sex;
	private String location;
	private String tags;
	private String intro;
	private int followerCount;
	private int followingCount;
	private String phone;
	private boolean blacklisted;
	private boolean shielded;
	private String categoryTitle;
	private String officialInfo;
	private boolean following;
	private boolean myself;
	private VerifyInfo verifyInfo;
	private String jsonData;
	private transient Bitmap faceBitmap;

	public AccessTokenModel() {
	}

	public AccessTokenModel(JSONObject json) {
		uid = json.optInt("uid");
		// optString gives an empty string for a missing key, so these fields are never null from
		// JSON.
		userName = json.optString("uname");
		// A null default, so a user sent without a token keeps null rather than an empty string.
		token = json.optString("oauth_token", null);
		secret = json.optString("oauth_token_secret", null);
		faceUrl = json.optString("face");
		sex = json.optString("sex");
		location = json.optString("location");
		tags = json.optString("tags");
		intro = json.optString("intro");
		followerCount = json.optInt("follower_count");
		followingCount = json.optInt("following_count");
		phone = json.optString("phone");
		// Only 1 counts as true; a missing key reads as 0.
		blacklisted = json.optInt("blacklist") == 1;
		shielded = json.optInt("shield") == 1;
		categoryTitle = json.optString("category_title");
		officialInfo = json.optString("official_info");
		following = json.optInt("following") == 1;
		myself = json.optInt("is_myself") == 1;
		if (json.optJSONObject("verify") != null)
			verifyInfo = new VerifyInfo(json.optJSONObject("verify"));
		// The whole object as sent, including keys not read into fields.
		jsonData = json.toString();
	}

	/**
	 * A user without an id cannot be acted on.
	 */
	public boolean isInvalid() {
		// A missing uid reads as 0, which counts as invalid.
		return uid <= 0;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The OAuth token ("oauth_token").
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * The OAuth token secret ("oauth_token_secret").
	 */
	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	public boolean hasFace() {
		// The empty string left by a missing "face" key counts as no face.
		return faceUrl != null && faceUrl.length() > 0;
	}

	public Bitmap getFaceBitmap() {
		return faceBitmap;
	}

	/**
	 * "1" for male, anything else for female.
	 */
	public String getSex() {
		return sex;
	}

	public String getLocation() {
		return location;
	}

	public String getTags() {
		return tags;
	}

	public String getIntro() {
		return intro;
	}

	public int getFollowerCount() {
		return followerCount;
	}

	public int getFollowingCount() {
		return followingCount;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * True when the current user has put this user on the blacklist.
	 */
	public boolean isBlacklisted() {
		return blacklisted;
	}

	/**
	 * True when the current user has shielded this user.
	 */
	public boolean isShielded() {
		return shielded;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public String getOfficialInfo() {
		return officialInfo;
	}

	/**
	 * True when the current user follows this user.
	 */
	public boolean isFollowing() {
		return following;
	}

	public boolean isMyself() {
		return myself;
	}

	/**
	 * Null when the server sent no "verify" object.
	 */
	public VerifyInfo getVerifyInfo() {
		return verifyInfo;
	}

	/**
	 * The JSON text the user was built from, or null for one built here.
	 */
	public String getJsonData() {
		return jsonData;
	}

	/**
	 * The user's own fields as JSON text, in the keys the constructor reads.
	 */
	public String toJsonString() {
		// Leaves out oauth_token, oauth_token_secret, following_count, phone, blacklist, shield
		// and verify, so a user rebuilt from this text has them unset.
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("uname", userName);
			json.put("face", faceUrl);
			json.put("sex", sex);
			json.put("location", location);
			json.put("tags", tags);
			json.put("intro", intro);
			json.put("follower_count", followerCount);
			json.put("category_title", categoryTitle);
			json.put("official_info", officialInfo);
			// Booleans go back as 1 or 0, the form the constructor tests for.
			json.put("following", following ? 1 : 0);
			json.put("is_myself", myself ? 1 : 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
