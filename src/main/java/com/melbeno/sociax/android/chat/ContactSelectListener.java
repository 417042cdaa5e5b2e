/*
 * Handles a text pick from an index bar on oChatContactListActivity. It looks the text up in
 * indexMap, scrolls the list to that position, and shows that position's section in the overlay
 * for one second.
 */
package com.melbeno.sociax.android.chat;

import android.view.View;

import com.melbeno.sociax.component.TextResultListener;

final class ContactSelectListener implements TextResultListener {

	ContactSelectListener(oChatContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextSelected(String s) {
		// Text with no entry in indexMap is ignored.
		if (activity.indexMap.get(s) != null) {
			int position = ((Integer)activity.indexMap.get(s)).intValue();
			activity.listView.setSelection(position);
			activity.overlay.setText(activity.sections[position]);
			activity.overlay.setVisibility(View.VISIBLE);
			// Removing the pending hideTask first means each new pick restarts the one-second
			// delay.
			activity.handler.removeCallbacks(activity.hideTask);
			activity.handler.postDelayed(activity.hideTask, 1000L);
		}
	}

	final oChatContactListActivity activity;
}
