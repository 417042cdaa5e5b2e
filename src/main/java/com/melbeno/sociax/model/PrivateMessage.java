/*
 * Holds one private message, either read field by field from the server's JSON or built empty for
 * one made here. The JSON constructor keeps the whole source text in jsonData, while the empty
 * constructor leaves it null. contactName is never read from JSON; it stays null until
 * setContactName is called after the row is built. A missing key gives 0 for a number and an empty
 * string for text, through optInt, optLong and optString.
 */
package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A private message. In the inbox each row stands for a whole conversation (list).
 */
public class PrivateMessage extends PageParam {
	private int messageId;
	private int listId;
	private String content;
	private String ctime;
	private long timestamp;
	private int fromUid;
	private String fromUname;
	private String fromFace;
	private int toUid;
	private String toUname;
	private String toFace;
	private int unreadCount;
	private String contactName;
	private String jsonData;

	/**
	 * Leaves every field at its default: 0 for numbers and null for text, jsonData included.
	 */
	public PrivateMessage() {
	}

	public PrivateMessage(JSONObject json) {
		messageId = json.optInt("message_id");
		listId = json.optInt("list_id");
		content = json.optString("content");
		ctime = json.optString("ctime");
		// optLong gives 0 when the key is missing, so such a row reads as the start of 1970.
		timestamp = json.optLong("timestamp");
		fromUid = json.optInt("from_uid");
		fromUname = json.optString("from_uname");
		fromFace = json.optString("from_face");
		toUid = json.optInt("to_uid");
		toUname = json.optString("to_uname");
		toFace = json.optString("to_face");
		unreadCount = json.optInt("unread_count");
		// Taken after the fields are read, from the whole object, so keys this class ignores stay
		// in the text too.
		jsonData = json.toString();
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public int getListId() {
		return listId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * Seconds since 1970.
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public int getFromUid() {
		return fromUid;
	}

	public String getFromUname() {
		return fromUname;
	}

	public String getFromFace() {
		return fromFace;
	}

	public int getToUid() {
		return toUid;
	}

	public String getToUname() {
		return toUname;
	}

	public String getToFace() {
		return toFace;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	/**
	 * The JSON text the message was built from, or null for one built here.
	 */
	public String getJsonData() {
		return jsonData;
	}

	/**
	 * The other party's name, as the inbox shows it.
	 */
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactName() {
		return contactName;
	}
}
