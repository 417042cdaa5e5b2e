/*
 * Opens SettingsActivity from a dialog button on the main grid. Unlike the view-click path, it
 * plays no open transition and writes no log.
 */
package com.melbeno.sociax.android.home;

import android.content.DialogInterface;
import android.content.Intent;

final class MainGridSettingsDialogListener implements DialogInterface.OnClickListener {
	final MainGridActivity	activity;

	MainGridSettingsDialogListener(MainGridActivity gridActivity) {
		this.activity = gridActivity;
	}

	public final void onClick(DialogInterface shownDialog, int buttonIndex) {
		final Intent intent = new Intent(this.activity, SettingsActivity.class);
		this.activity.startActivity(intent);
	}
}
