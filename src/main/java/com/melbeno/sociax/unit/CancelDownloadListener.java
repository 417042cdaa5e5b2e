package com.melbeno.sociax.unit;

import android.content.DialogInterface;

/**
 * "取消" of the download's progress dialog: stops the download.
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {
	private final AppUpdater updater;

	CancelDownloadListener(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first, so it goes away whatever stopping the download does.
		dialog.dismiss();
		updater.cancelDownload();
	}
}
