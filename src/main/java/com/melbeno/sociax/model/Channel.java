package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A channel (a category of weibos). The channel grid is shown in id order.
 */
public class Channel extends PageParam implements Comparable<Channel> {
	private int id;
	private String title;
	private String jsonData;

	public Channel(JSONObject json) {
		id = json.optInt("channel_id");
		title = json.optString("title");
		// Holds every key of the object, not only the two read here.
		jsonData = json.toString();
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The JSON text the channel was built from.
	 */
	public String getJsonData() {
		return jsonData;
	}

	@Override
	public int compareTo(Channel other) {
		// Compares rather than subtracts, so ids far apart cannot overflow; equal ids sort as
		// equal.
		return id < other.id ? -1 : (id == other.id ? 0 : 1);
	}
}
