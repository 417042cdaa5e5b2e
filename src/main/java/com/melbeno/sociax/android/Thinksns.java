package com.melbeno.sociax.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melbeno.sociax.api.ApiClient;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * The application: loads the server config, holds the current user and hands out the API
 * objects and stores.
 */
public class Thinksns extends Application {
	private static AccessTokenModel currentUser;
	private static boolean configLoaded;

	@Override
	public void onCreate() {
		super.onCreate();
		loadConfig();
		loadSession();
	}

	/** Points the API at the server named by R.array.site_url, once; a site set before stays. */
	public void loadConfig() {
		if (!configLoaded) {
			ApiClient.init(this, false, null);
			configLoaded = true;
		}
	}

	/** Reads the saved user back, if there is one. */
	public void loadSession() {
		currentUser = AccountManager.getInstance(this).getAccount();
	}

	public static AccessTokenModel getCurrentUser() {
		return currentUser;
	}

	public static void setCurrentUser(AccessTokenModel user) {
		currentUser = user;
	}

	public static void saveAccessToken(AccessTokenModel user) {
		setCurrentUser(user);
	}

	public static void openActivity(Activity activity, Class<?> target, Bundle data) {
		Intent intent = new Intent(activity, target);
		if (data != null) {
			intent.putExtras(data);
		}
		activity.startActivity(intent);
	}
}
