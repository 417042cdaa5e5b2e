/*
 * Updates the main grid's remind drawer when a new-message broadcast arrives. It swaps in the
 * broadcast remind list, sets the unread badge's text and visibility, and creates or refreshes the
 * static remind adapter, which also receives the activity's notification manager.
 */
package com.melbeno.sociax.android.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melbeno.sociax.adapter.RemindListAdapter;
import com.melbeno.sociax.model.ContactList;

final class MessageCountReceiver extends BroadcastReceiver {
	final MainGridActivity	activity;

	MessageCountReceiver(MainGridActivity gridActivity) {
		super();
		this.activity = gridActivity;
	}

	// / <summary>接收新消息广播</summary>
	public final void onReceive(Context context, Intent intent) {
		// The old list is emptied first. A positive count then replaces it with the broadcast
		// list; otherwise resetReminds runs.
		this.activity.remindList.clear();
		int messageCount = intent.getIntExtra("messageCount", 0);
		// The broadcast carries the list with the count; with no count the reminds are reset.
		if (messageCount > 0) {
			this.activity.remindList = (ContactList) intent.getSerializableExtra("notifyList");
		} else
			activity.resetReminds();
		// The badge shows only while the drawer is closed and the count is positive. For example,
		// a count of 3 with the drawer open keeps it hidden, though its text still becomes 3.
		if ( (! activity.remindDrawer.isOpened() )  && messageCount > 0)
			activity.messageCountView.setVisibility(View.VISIBLE);
		else
			activity.messageCountView.setVisibility(View.GONE);
		activity.messageCountView.setText(String.valueOf(messageCount));
		// The adapter is static, so it is built and bound once; later broadcasts pass the new list
		// to setData.
		if ( MainGridActivity.remindAdapter == null) {
			MainGridActivity.remindAdapter = new RemindListAdapter(activity,
					activity.remindList);
			activity.remindListView.setAdapter(MainGridActivity.remindAdapter);
			activity.messageCountView.invalidate();
		} else
			MainGridActivity.remindAdapter.setData(activity.remindList);
		MainGridActivity.remindAdapter.notificationManager = activity.notificationManager;
		Log.d("MessageReceiver", "has received message notifycount...");
	}
}
