/*
 * Applies download events on its looper's thread. Message 1 copies the percentage into the
 * progress bar, and message 2 dismisses the dialog and, if the file exists, asks the system to
 * open it as a package archive.
 */
package com.melbeno.sociax.unit;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class UpdateHandler

extends Handler {

	private final AppUpdater updater;

	UpdateHandler(AppUpdater appUpdater) {
		super();
		this.updater = appUpdater;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			updater.progressBar.setProgress(updater.downloadProgress);
			break;
		case 2:
			updater.progressDialog.dismiss();
			// This path must match the one DownloadTask writes to.
			File file = new File(updater.context.getExternalFilesDir(null), "tsupdate/111.apk");
			if (file.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse("file://" + file.toString()),
						"application/vnd.android.package-archive");
				updater.context.startActivity(intent);
			}
			break;
		}
	}
}
