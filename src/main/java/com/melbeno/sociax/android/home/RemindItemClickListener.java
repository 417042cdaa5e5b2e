/*
 * Picks the screen to open, by class name, from the tapped reminder's type string and starts it.
 * Any type not matched, including unknown ones, falls through to the chat screen.
 */
package com.melbeno.sociax.android.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.model.Remind;

/**
 * Opens the list a tapped reminder counts: @me and comments (MessageListActivity with
 * remindType), notices, followers, or private messages.
 */
final class RemindItemClickListener implements AdapterView.OnItemClickListener {
	final MainGridActivity activity;

	RemindItemClickListener(MainGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String type = ((Remind) parent.getItemAtPosition(position)).getType();
		Intent intent = new Intent();
		// Both types share one list screen, which learns which list to show from remindType.
		if (type.equals("atme") || type.equals("comment")) {
			intent.setClassName(activity, "com.melbeno.sociax.android.MessageListActivity");
			intent.putExtra("remindType", type);
		} else if (type.equals("notify")) {
			intent.setClassName(activity, "com.melbeno.sociax.android.weibo.NotifyActivity");
		} else if (type.equals("new_folower")) {
			intent.setClassName(activity, "com.melbeno.sociax.android.user.ThinksnsFollow");
			intent.putExtra("type", 0);
			// The follower screen gets type 0 and the current user's JSON as data, one of the
			// forms ThinksnsFollow.readUser accepts.
			intent.putExtra("data", Thinksns.getCurrentUser().toJsonString());
		} else {
			intent.setClassName(activity, "com.melbeno.sociax.android.chat.ChatAppActivity");
		}
		activity.startActivity(intent);
	}
}
