package com.melbeno.sociax.model;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * An app of the app center. Its entry is the class name of the activity that opens it; a web
 * app's link is the page that activity (SociaxWebView) shows.
 */
public class App extends PageParam {
	private int appId;
	private String name;
	private String iconUrl;
	private int iconResId;
	private String entry;
	private String link;
	private int installState;

	/** A built-in app of the home grid: its name and the class name of its screen. */
	public App(String name, String entry) {
		// A built-in app has no id, icon url, link or install state; all stay 0 or null.
		this.name = name;
		this.entry = entry;
	}

	public App(JSONObject json) {
		appId = json.optInt("app_id");
		name = json.optString("name");
		// A missing icon_url, entry or link gives null here, not "" as the other keys give.
		iconUrl = json.optString("icon_url", null);
		entry = json.optString("entry", null);
		link = json.optString("link", null);
		installState = json.optInt("install_state");
	}

	public int getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null when the app has no icon on the server.
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * A built-in icon, or 0 for none.
	 */
	public int getIconResId() {
		return iconResId;
	}

	public String getEntry() {
		return entry;
	}

	/**
	 * 1 when the app is installed for the current user.
	 */
	public int getInstallState() {
		return installState;
	}

	public void launch(Activity activity) {
		// Opens the activity named by entry in this app's package and passes link as the "link"
		// extra.
		activity.startActivity(new Intent().setClassName(activity, entry).putExtra("link", link));
	}
}
