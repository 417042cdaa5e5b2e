/*
 * Handles taps on app grid cells. The tapped view's tag holds an AppViewHolder, and its app
 * decides the outcome: a background check-in, a launch through the app's own launch method, or
 * only a log line.
 */
package com.melbeno.sociax.android.home;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.AppViewHolder;

final class AppItemClickListener implements AdapterView.OnItemClickListener {
	final MainGridActivity	activity;

	AppItemClickListener(MainGridActivity gridActivity) {
		super();
		this.activity = gridActivity;
	}

	// / <summary>点击子应用图标</summary>
	public final void onItemClick(AdapterView appGrid, View view, int cellPosition,
			long rowId) {
		// The cell's tag must be an AppViewHolder, or this cast fails.
		AppViewHolder cellHolder = (AppViewHolder) view.getTag();
		String name = cellHolder.app.getName();
		// The check-in cell is recognised by its localized display name, and its task runs on a
		// new thread instead of being launched.
		if (name.equals(activity.getString(R.string.checkin))) {
			new Thread(new CheckinTask(activity)).start();
			return;
		}
		// An app with no entry is logged but never launched.
		if (cellHolder.app.getEntry() == null) {
			Log.d("MainGridActivity", "start app " + name);
			return;
		}
		cellHolder.app.launch(this.activity);
		Log.d("MainGridActivity", "start app " + name);
	}

}
