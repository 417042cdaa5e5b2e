package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A user shown as a row of a user list; the follow lists page with it.
 */
public class UserItem extends AccessTokenModel {

	public UserItem(JSONObject json) {
		// This type adds no fields; everything is read by the super constructor.
		super(json);
	}
}
