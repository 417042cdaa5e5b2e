package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * One line of the notice panel: a count of new items of one type ("notify", "atme",
 * "comment", "new_folower", "unread_message"), or a message with its own icon ("message").
 */
public class Remind extends PageParam {
	private String type;
	private String title;
	private String content;
	private String iconUrl;
	private int count;

	public Remind(JSONObject json) {
		type = json.optString("type");
		title = json.optString("title");
		content = json.optString("content");
		// Missing keys give "" and 0; a count line uses count, a "message" line its icon url.
		iconUrl = json.optString("icon_url");
		count = json.optInt("count");
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getCount() {
		return count;
	}
}
