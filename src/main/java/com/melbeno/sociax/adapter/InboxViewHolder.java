/*
 * Holds one inbox row's five views. InboxListAdapter.getView fills it and keeps it as the row's
 * tag, so recycled rows skip findViewById.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class InboxViewHolder {
	
	public String rowDirection;
	final InboxListAdapter adapter;
	ImageView avatar;
	TextView name;
	TextView content;
	TextView badge;
	TextView time;

	public InboxViewHolder(InboxListAdapter inboxListAdapter) {
		adapter = inboxListAdapter;
	}

}
