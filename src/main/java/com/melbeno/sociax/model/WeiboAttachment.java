/*
 * Holds an attachment's name and three image URLs read from JSON: a thumbnail, a middle size and
 * the original. Each missing key gives an empty string, not null. Being Serializable, it lets a
 * WeiboItem that holds it in its attachment list be serialized too.
 */
package com.melbeno.sociax.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A picture or file attached to a weibo.
 */
public class WeiboAttachment implements Serializable {
	private String name;
	private String thumbUrl;
	private String middleUrl;
	private String originUrl;

	public WeiboAttachment(JSONObject json) {
		name = json.optString("name");
		thumbUrl = json.optString("thumb_url");
		middleUrl = json.optString("middle_url");
		originUrl = json.optString("origin_url");
	}

	public String getName() {
		return name;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getMiddleUrl() {
		return middleUrl;
	}

	public String getOriginUrl() {
		return originUrl;
	}
}
