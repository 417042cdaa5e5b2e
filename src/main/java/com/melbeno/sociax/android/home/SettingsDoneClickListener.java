/*
 * Leaves settings on the done button. It opens MainGridActivity through Thinksns.openActivity,
 * plays the close transition, and finishes this activity.
 */
package com.melbeno.sociax.android.home;

import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.unit.ActivityTransition;

final class SettingsDoneClickListener implements View.OnClickListener {
	final SettingsActivity	activity;

	SettingsDoneClickListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final void onClick(View view) {
		this.activity.getApplicationContext();
		Thinksns.openActivity(this.activity, MainGridActivity.class, null);
		ActivityTransition.playCloseAnimation(this.activity);
		this.activity.finish();
	}
}
