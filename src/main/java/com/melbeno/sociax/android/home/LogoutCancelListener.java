/*
 * Handles the cancel button of the logout alert by dismissing the dialog, so the stored login is
 * left as it is.
 */
package com.melbeno.sociax.android.home;

import android.content.DialogInterface;

final class LogoutCancelListener implements DialogInterface.OnClickListener {
	final LogoutPreferenceListener owner;

	LogoutCancelListener(LogoutPreferenceListener logoutListener) {
		this.owner = logoutListener;
	}

	@Override
	public final void onClick(DialogInterface shownDialog, int buttonIndex) {
		shownDialog.dismiss();
	}

}
