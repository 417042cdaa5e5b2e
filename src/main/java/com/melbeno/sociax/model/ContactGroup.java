package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A group of contacts.
 */
public class ContactGroup extends PageParam {
	private String name;

	public ContactGroup(JSONObject json) {
		name = json.optString("name");
	}

	public String getName() {
		return name;
	}
}
