/*
 * Streams the file at the updater's URL in 1024-byte chunks into tsupdate/111.apk under the app's
 * external files directory. It posts a progress message to the updater's handler after each read
 * and a completion message when the stream ends.
 */
package com.melbeno.sociax.unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {

	private final AppUpdater updater;

	DownloadTask(AppUpdater appUpdater) {
		updater = appUpdater;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(updater.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			File updateDir = new File(updater.context.getExternalFilesDir(null), "tsupdate");
			if (!updateDir.exists()) {
				updateDir.mkdir();
			}
			File apkFile = new File(updateDir, "111.apk");
			FileOutputStream fos = new FileOutputStream(apkFile);
			int count = 0;
			byte buf[] = new byte[1024];
			do {
				int numread = is.read(buf);
				count += numread;
				// Percentage of the Content-Length read so far; for example, 51200 of 204800 bytes
				// gives 25.
				updater.downloadProgress = (int) (((float) count / length) * 100);
				// 更新进度
				updater.progressHandler.sendEmptyMessage(1);
				// A read of zero or less marks the end of the stream. Message 2 makes the handler
				// close the dialog and open the saved file, and an exception skips this message.
				if (numread <= 0) {
					// 下载完成通知安装
					updater.progressHandler.sendEmptyMessage(2);
					break;
				}
				fos.write(buf, 0, numread);
			} while (!updater.downloadCancelled); // 点击取消就停止下载.

			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
