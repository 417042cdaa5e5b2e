package com.melbeno.sociax.android.home;

import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

/**
 * Runs when the remind drawer opens; hides the unread count badge.
 */
final class MainGridDrawerListener implements SlidingDrawer.OnDrawerOpenListener {
	final MainGridActivity	activity;

	MainGridDrawerListener(MainGridActivity maingridactivity) {
		this.activity = maingridactivity;
		return;
	}

	public final void onDrawerOpened() {
		// 8 is View.GONE.
		this.activity.messageCountView.setVisibility(8);
		// A null list shows no toast; only an empty list does.
		if ((this.activity.remindList != null) && (this.activity.remindList.size() == 0)) {
			Toast.makeText(this.activity, R.string.no_remind, 0).show();
		}
		this.activity.findViewById(R.id.custom_title_layout);
	}
}
