/*
 * Asks for confirmation before the cache is cleared. A settings click shows an alert whose OK
 * button goes to ClearCacheConfirmListener, which reaches the activity through this listener's
 * field.
 */
package com.melbeno.sociax.android.home;

import android.app.AlertDialog;
import android.preference.Preference;

import com.facebolw.sociax.android.R;

final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity	activity;

	ClearCacheClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(R.string.clear_cache_alert_title);
		builder.setMessage(R.string.clear_cache_alert);
		builder.setPositiveButton(R.string.ok, new ClearCacheConfirmListener(this));
		// With a null listener, Cancel only closes the dialog and does nothing else.
		builder.setNegativeButton(R.string.cancel, null);
		builder.create();
		builder.show();
		// Returning false leaves the click unconsumed for the preference framework.
		return false;
	}
}
