/*
 * Dialog button listener for the main grid whose click adds nothing beyond the dialog's default
 * handling.
 */
package com.melbeno.sociax.android.home;

import android.content.DialogInterface;

final class MainGridNoopDialogListener implements DialogInterface.OnClickListener {
	final MainGridActivity	activity;

	MainGridNoopDialogListener(MainGridActivity gridActivity) {
		this.activity = gridActivity;
	}

	public final void onClick(DialogInterface shownDialog, int buttonIndex) {
	}
}
