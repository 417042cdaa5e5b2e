package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * An address-book entry: a user with a phone number, or a department heading (type
 * "department"). Its contact state is 1 when the user is among the saved contacts.
 */
public class Contact extends UserItem {
	private String name;
	private String number;
	private String sortKey;
	private String type;
	private int contactState;

	public Contact(JSONObject json) {
		// UserItem reads its own keys from the same object first.
		super(json);
		name = json.optString("name");
		number = json.optString("number");
		sortKey = json.optString("sort_key");
		// A missing type gives "", never null.
		type = json.optString("type");
		contactState = json.optInt("contact_state");
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getSortKey() {
		return sortKey;
	}

	public String getType() {
		return type;
	}

	public int getContactState() {
		return contactState;
	}

	/**
	 * Lets the row follow a local save or removal without a reload; 1 means saved.
	 */
	public void setContactState(int contactState) {
		this.contactState = contactState;
	}
}
