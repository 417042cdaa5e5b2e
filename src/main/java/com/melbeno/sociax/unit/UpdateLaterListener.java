/*
 * Handles the update dialog's postpone button by dismissing that dialog alone, so no download and
 * no progress dialog follow.
 */
package com.melbeno.sociax.unit;

import android.content.DialogInterface;

/**
 * "以后再说" of the update dialog: closes it.
 */
final class UpdateLaterListener implements DialogInterface.OnClickListener {
	private final AppUpdater updater;

	UpdateLaterListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
