/*
 * Receives upgrade-info messages for the main grid. MainGridLoadTask posts to the static handler,
 * and when arg1 is 1 the carried AppItem goes to the static version updater for a check.
 */
package com.melbeno.sociax.android.home;

import android.os.Handler;
import android.os.Message;

import com.melbeno.sociax.model.AppItem;

final class MainGridHandler extends Handler {
	final MainGridActivity	activity;
	
	public MainGridHandler(MainGridActivity gridActivity) {
		super();
		this.activity = gridActivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.arg1 == 1) {
			final AppItem item = (AppItem) message.obj;
			MainGridActivity.versionUpdater.checkForUpdate(item);
		}
	}
}
