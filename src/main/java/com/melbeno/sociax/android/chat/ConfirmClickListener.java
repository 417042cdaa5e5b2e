/*
 * Ends oChatContactListActivity with its selectedNumbers as the result, which the caller receives
 * in its onActivityResult.
 */
package com.melbeno.sociax.android.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Returns the selected numbers to the caller under "emailAdd" with RESULT_OK.
 */
final class ConfirmClickListener implements View.OnClickListener {

	ConfirmClickListener(oChatContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The cast needs selectedNumbers to be an ArrayList at runtime; any other List type throws
		// ClassCastException here.
		intent.putStringArrayListExtra("emailAdd", (ArrayList<String>) activity.selectedNumbers);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	final oChatContactListActivity activity;
}
