package com.melbeno.sociax.android.home;

import android.widget.Toast;

import com.melbeno.sociax.api.CheckinApi;

/**
 * The grid's check-in, off the UI thread: checks in for today, then shows the server's check-in
 * info as it comes (or why it failed).
 */
final class CheckinTask implements Runnable {
	final MainGridActivity activity;

	CheckinTask(MainGridActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		final CheckinApi api = new CheckinApi();
		String answer;
		try {
			api.checkin();
			// String.valueOf turns a null info into "null" instead of throwing.
			answer = String.valueOf(api.getCheckInfo());
		} catch (Exception e) {
			answer = e.getMessage();
		}
		// A final copy, so the UI Runnable can read the text.
		final String text = answer;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
