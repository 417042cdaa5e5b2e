/*
 * Item click handler for oChatContactListActivity that does nothing, so taps on rows have no
 * effect.
 */
package com.melbeno.sociax.android.chat;

import android.view.View;
import android.widget.AdapterView;

final class NoopItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	NoopItemClickListener(oChatContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

	}

	final oChatContactListActivity activity;
}
