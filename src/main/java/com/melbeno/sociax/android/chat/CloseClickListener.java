/*
 * Click handler that finishes the oChatContactListActivity it was given.
 */
package com.melbeno.sociax.android.chat;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	CloseClickListener(oChatContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final oChatContactListActivity activity;
}
