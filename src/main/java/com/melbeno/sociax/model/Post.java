package com.melbeno.sociax.model;

import com.melbeno.sociax.exception.NetworkException;

import org.json.JSONObject;

/**
 * A forum (weiba) post. A new post is built empty and sent to the weiba set with setWeibaId.
 */
public class Post extends PageParam {
	private int id;
	private int weibaId;
	private String title;
	private String content;
	private int digest;
	private int top;
	private int favorite;
	private int replyCount;
	private long postTime;
	private AccessTokenModel user;

	/**
	 * A post to send: set weiba id, title and content; its id stays 0.
	 */
	public Post() {
	}

	/**
	 * Throws when the post has no id.
	 */
	public Post(JSONObject json) throws NetworkException {
		id = json.optInt("post_id");
		// A missing post_id reads as 0 and is rejected along with negative ids; WeiboItem catches
		// this to leave a shared post out.
		if (id <= 0)
			throw new NetworkException();
		weibaId = json.optInt("weiba_id");
		title = json.optString("title");
		content = json.optString("content");
		digest = json.optInt("digest");
		top = json.optInt("top");
		favorite = json.optInt("favorite");
		replyCount = json.optInt("reply_count");
		// Seconds, so a Java Date needs it times 1000, e.g. 1000 becomes 1000000 ms.
		postTime = json.optLong("post_time");
		// The author is optional; getUser is null when "user" is missing or not an object.
		if (json.optJSONObject("user") != null)
			user = new AccessTokenModel(json.optJSONObject("user"));
	}

	public int getId() {
		return id;
	}

	public int getWeibaId() {
		return weibaId;
	}

	public void setWeibaId(int weibaId) {
		this.weibaId = weibaId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Above 0 when the post is marked as a digest.
	 */
	public int getDigest() {
		return digest;
	}

	/**
	 * 1 pinned in its weiba, 2 pinned everywhere, else 0.
	 */
	public int getTop() {
		return top;
	}

	/**
	 * 1 when the current user has favorited the post.
	 */
	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public int getReplyCount() {
		return replyCount;
	}

	/**
	 * Seconds since 1970.
	 */
	public long getPostTime() {
		return postTime;
	}

	public AccessTokenModel getUser() {
		return user;
	}
}
