/*
 * Opens SettingsActivity from a view click on the main grid, plays the shared open transition, and
 * logs the navigation. The grid is not finished, so it stays underneath.
 */
package com.melbeno.sociax.android.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melbeno.sociax.unit.ActivityTransition;

final class MainGridSettingsClickListener implements View.OnClickListener {
	
	
	final MainGridActivity	activity;

	MainGridSettingsClickListener(MainGridActivity gridActivity) {
		this.activity = gridActivity;
	}

	public final void onClick(View view) {
		final Intent intent = new Intent(this.activity, SettingsActivity.class);
		this.activity.startActivity(intent);
		ActivityTransition.playOpenAnimation(this.activity);
		Log.d("MainGridActivity", "to app settings ...");
	}
}
