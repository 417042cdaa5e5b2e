/*
 * Reads a contact group's id and name from JSON; as a PageParam it can be a paged list row.
 */
package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A group of contacts.
 */
public class ContactGroup extends PageParam {
	private int groupId;
	private String name;

	public ContactGroup(JSONObject json) {
		// optInt gives 0 when "group_id" is absent.
		groupId = json.optInt("group_id");
		name = json.optString("name");
	}

	public int getGroupId() {
		return groupId;
	}

	public String getName() {
		return name;
	}
}
