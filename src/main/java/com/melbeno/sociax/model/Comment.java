package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A comment: on a weibo, or a reply (floor) under a forum post. One to send is built empty,
 * with the id it targets: the post for a comment, the replied comment for a reply.
 */
public class Comment extends PageParam {
	private int commentId;
	/**
	 * Never read from JSON: a comment from the server has target id 0 until setTargetId is called.
	 */
	private int targetId;
	private int uid;
	private String userName;
	private String userFace;
	private String content;
	private String createTime;
	private long time;
	private int floor;

	/**
	 * A comment to send: set its target id and content before it goes out.
	 */
	public Comment() {
	}

	public Comment(JSONObject json) {
		// Missing keys give 0 or "", never null.
		commentId = json.optInt("comment_id");
		uid = json.optInt("uid");
		userName = json.optString("uname");
		userFace = json.optString("userface");
		content = json.optString("content");
		createTime = json.optString("ctime");
		// Read from "timestamp" as a number, apart from the ctime text.
		time = json.optLong("timestamp");
		floor = json.optInt("floor");
	}

	public int getCommentId() {
		return commentId;
	}

	public int getTargetId() {
		return targetId;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	public int getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserFace() {
		return userFace;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * As the server sent it: "yyyy-MM-dd HH:mm" for a weibo comment, seconds since 1970 for a
	 * post's reply.
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Seconds since 1970.
	 */
	public long getTime() {
		return time;
	}

	/**
	 * A reply's floor under its post, from 1.
	 */
	public int getFloor() {
		return floor;
	}
}
