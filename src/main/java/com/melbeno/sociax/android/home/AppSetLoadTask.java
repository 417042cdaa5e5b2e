package com.melbeno.sociax.android.home;

import android.os.Message;

import com.melbeno.sociax.api.UpgradeApi;
import com.melbeno.sociax.exception.ApiException;

/**
 * Background job that fetches upgrade info and reports it to SettingsActivity's handler as a
 * message.
 */
final class AppSetLoadTask implements Runnable {
	final SettingsActivity	activity;

	AppSetLoadTask(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final void run() {
		final UpgradeApi api = new UpgradeApi();
		final Message message = activity.upgradeInfoHandler.obtainMessage();
		try {
			message.obj = api.getUpgradeInfo();
			// arg1 1 marks success with an AppItem in obj, 2 marks an API failure with obj left
			// unset.
			message.arg1 = 1;
		} catch (final ApiException apiexception) {
			apiexception.printStackTrace();
			message.arg1 = 2;
		}
		activity.upgradeInfoHandler.sendMessage(message);
	}
}
