package com.melbeno.sociax.model;

import org.json.JSONObject;

/**
 * The newest app version the server offers.
 */
public class AppItem {
	private int versionCode;
	private String message;
	private String downloadUrl;

	/**
	 * Missing keys give 0 and "", never null.
	 */
	public AppItem(JSONObject json) {
		versionCode = json.optInt("version_code");
		message = json.optString("message");
		downloadUrl = json.optString("download_url");
	}

	public int getVersionCode() {
		return versionCode;
	}

	/**
	 * What the new version brings, shown in the update dialog.
	 */
	public String getMessage() {
		return message;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
