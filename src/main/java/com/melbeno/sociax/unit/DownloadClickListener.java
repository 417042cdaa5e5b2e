package com.melbeno.sociax.unit;

import android.content.DialogInterface;

/**
 * "下载" of the update dialog: downloads the new version with the progress dialog.
 */
final class DownloadClickListener implements DialogInterface.OnClickListener {
	private final AppUpdater updater;

	DownloadClickListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The update dialog is closed before the progress dialog opens, so only one is shown.
		dialog.dismiss();
		updater.showDownloadDialog();
	}
}
