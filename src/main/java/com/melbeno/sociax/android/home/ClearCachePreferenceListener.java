package com.melbeno.sociax.android.home;

import android.preference.Preference;

/**
 * Hands the click to SettingsActivity and returns false so default handling still runs.
 */
final class ClearCachePreferenceListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity	activity;

	ClearCachePreferenceListener(SettingsActivity settingsactivity) {
		this.activity = settingsactivity;
		return;
	}

	public final boolean onPreferenceClick(Preference preference) {
		SettingsActivity.access$1600(this.activity);
		return false;
	}
}
