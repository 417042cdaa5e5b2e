package com.melbeno.sociax.android.home;

import android.preference.Preference;

/**
 * Starts the update check of SettingsActivity and returns false so default handling still runs.
 */
final class UpdatePreferenceListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity	activity;

	UpdatePreferenceListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		// The check runs on its own thread, so this returns at once.
		SettingsActivity.startBackgroundTask(this.activity);
		return false;
	}
}
