/*
 * Carries out logout once the alert is confirmed. It dismisses the dialog, clears the stored login
 * through the application's user store, and then ends the app in a way chosen by platform level.
 */
package com.melbeno.sociax.android.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.os.Build;

import com.melbeno.sociax.android.Thinksns;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutPreferenceListener owner;
	private final Activity activity;

	LogoutConfirmListener(final LogoutPreferenceListener owner,
			final Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface shownDialog, int buttonIndex) {
		shownDialog.dismiss();
		((Thinksns) activity.getApplicationContext()).getUserStore().clearLogin();
		// Above API level 7 (Eclair MR1), the application's exitApp is used. Older releases
		// restart the package through ActivityManager and then exit the VM.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Thinksns.exitApp();
		} else {
			((ActivityManager) owner.activity.getSystemService("activity"))
					.restartPackage(activity.getPackageName());
			System.exit(0);
		}
	}
}
