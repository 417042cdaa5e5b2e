/*
 * Opens WeiboCreateActivity from the suggestion preference with the extra type set to suggest,
 * then plays the open transition.
 */
package com.melbeno.sociax.android.home;

import android.content.Intent;
import android.preference.Preference;

import com.melbeno.sociax.android.weibo.WeiboCreateActivity;
import com.melbeno.sociax.unit.ActivityTransition;

final class SuggestClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity	activity;

	SuggestClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(this.activity,
				WeiboCreateActivity.class);
		intent.putExtra("type", "suggest");
		this.activity.startActivity(intent);
		ActivityTransition.playOpenAnimation(this.activity);
		// Returning false leaves the click unconsumed for the preference framework.
		return false;
	}
}
