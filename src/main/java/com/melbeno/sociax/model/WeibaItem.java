/*
 * Reads a weiba's id, name, posting permission and follow state from JSON. Only the follow state
 * can change afterwards, through setFollowState, so a shown row can be updated without being
 * rebuilt from JSON.
 */
package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * A forum (weiba).
 */
public class WeibaItem extends PageParam {
	private int weibaId;
	private String weibaName;
	/**
	 * Kept as the server's integer; no value of it is checked or interpreted here.
	 */
	private int postPermission;
	private int followState;

	public WeibaItem(JSONObject json) {
		weibaId = json.optInt("weiba_id");
		weibaName = json.optString("weiba_name");
		postPermission = json.optInt("post_permission");
		followState = json.optInt("follow_state");
	}

	public int getWeibaId() {
		return weibaId;
	}

	public String getWeibaName() {
		return weibaName;
	}

	public int getPostPermission() {
		return postPermission;
	}

	/**
	 * 1 when the current user follows the weiba.
	 */
	public int getFollowState() {
		return followState;
	}

	public void setFollowState(int followState) {
		this.followState = followState;
	}
}
