package com.melbeno.sociax.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The marks shown on a weibo row: a badge over the avatar and the image slot.
 */
public class Badges implements Serializable {
	private boolean avatarBadge;
	private boolean imageSlot;

	public Badges(JSONObject json) {
		// Only the value 1 turns a mark on; a missing key or any other number leaves it off.
		avatarBadge = json.optInt("avatar_badge") == 1;
		imageSlot = json.optInt("image_slot") == 1;
	}

	public boolean showAvatarBadge() {
		return avatarBadge;
	}

	public boolean showImageSlot() {
		return imageSlot;
	}
}
