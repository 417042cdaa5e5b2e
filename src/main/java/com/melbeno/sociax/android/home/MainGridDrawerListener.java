/*
 * When the remind drawer opens, hides the unread-count badge. If the remind list exists but is
 * empty, it also shows a short no-remind toast.
 */
package com.melbeno.sociax.android.home;

import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

final class MainGridDrawerListener implements SlidingDrawer.OnDrawerOpenListener {
	final MainGridActivity	activity;

	MainGridDrawerListener(MainGridActivity gridActivity) {
		this.activity = gridActivity;
	}

	public final void onDrawerOpened() {
		this.activity.messageCountView.setVisibility(View.GONE);
		// A null list shows no toast; only an empty one does.
		if ((this.activity.remindList != null) && (this.activity.remindList.size() == 0)) {
			Toast.makeText(this.activity, R.string.no_remind, Toast.LENGTH_SHORT).show();
		}
		this.activity.findViewById(R.id.custom_title_layout);
	}
}
