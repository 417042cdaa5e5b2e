package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A picture a user posted, with the text of its weibo.
 */
public class PhotoItem extends PageParam {
	private String content;
	private String imageUrl;

	/**
	 * Missing keys give "" rather than null, so neither needs a null check.
	 */
	public PhotoItem(JSONObject json) {
		content = json.optString("content");
		imageUrl = json.optString("image_url");
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
