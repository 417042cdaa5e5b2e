/*
 * Opens the about screen from a settings preference click. It builds an intent for AboutUsActivity
 * from the owning SettingsActivity, starts it, and then plays the shared open transition.
 */
package com.melbeno.sociax.android.home;

import android.content.Intent;
import android.preference.Preference;

import com.melbeno.sociax.unit.ActivityTransition;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity	activity;

	AboutClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(this.activity,
				AboutUsActivity.class);
		this.activity.startActivity(intent);
		ActivityTransition.playOpenAnimation(this.activity);
		// Returning false tells the preference framework the click was not consumed.
		return false;
	}
}
