/*
 * Compares the installed version code with one from the server and, if the server's is higher,
 * shows an update prompt; the download path opens a progress dialog and runs DownloadTask on a new
 * thread. DownloadTask and UpdateHandler share this object's fields: the URL, the progress
 * percentage and the cancel flag.
 */
package com.melbeno.sociax.unit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.AppItem;

public final class AppUpdater {
	Dialog progressDialog;

	ProgressBar progressBar;

	Context context;

	String downloadUrl;
	private int currentVersionCode;
	private String currentVersionName;
	private String updateMessage;

	int downloadProgress;

	/**
	 * Polled by DownloadTask after each chunk; once true the loop stops without sending the
	 * completion message, so no install follows.
	 */
	boolean downloadCancelled = false;

	/**
	 * Built along with the object, so it uses the constructing thread's looper and updates the
	 * dialog there rather than on the download thread.
	 */
	Handler progressHandler = new UpdateHandler(this);

	Runnable downloadTask = new DownloadTask(this);

	Thread downloadThread;

	private Dialog updateDialog;

	public AppUpdater(Context context) {
		this.context = context;
	}

	// Shows the progress dialog and starts the download thread.
	void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		View view = LayoutInflater.from(context).inflate(R.layout.progress,
				null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		builder.setView(view);
		builder.setNegativeButton("取消", new CancelDownloadListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	void cancelDownload() {
		downloadCancelled = true;
	}

	/**
	 * If the package lookup fails, the version code keeps its earlier value (0 on a first call),
	 * so any positive server code counts as newer. Returns 0 when the prompt is shown, else 3.
	 */
	public final int checkForUpdate(AppItem serverVersion) {
		PackageInfo info;
		try {
			info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			currentVersionCode = info.versionCode;
			currentVersionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (serverVersion.getVersionCode() > currentVersionCode) {
			updateMessage = serverVersion.getMessage();
			downloadUrl = serverVersion.getDownloadUrl();
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
					.setTitle("软件版本更新").setMessage(updateMessage)
					.setPositiveButton("下载", new DownloadClickListener(this))
					.setNegativeButton("以后再说", new UpdateLaterListener(this));
			updateDialog = dialogBuilder.create();
			updateDialog.show();
			return 0;
		}
		return 3;
	}

}
