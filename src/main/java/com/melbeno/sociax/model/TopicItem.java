/*
 * Holds a topic's name read from JSON; an absent "name" key gives an empty string.
 */
package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A topic (#name#).
 */
public class TopicItem extends PageParam {
	private String name;

	public TopicItem(JSONObject json) {
		name = json.optString("name");
	}

	public String getName() {
		return name;
	}
}
