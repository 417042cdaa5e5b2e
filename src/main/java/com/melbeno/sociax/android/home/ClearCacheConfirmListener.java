/*
 * Runs when the clear-cache alert is confirmed. It reaches the activity through the owning
 * ClearCacheClickListener and asks the Thinksns application object to clear its cache.
 */
package com.melbeno.sociax.android.home;

import android.content.DialogInterface;

import com.melbeno.sociax.android.Thinksns;

final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	final ClearCacheClickListener owner;

	ClearCacheConfirmListener(final ClearCacheClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface shownDialog, int buttonIndex) {
		((Thinksns) owner.activity.getApplication()).clearCache();
	}
}
