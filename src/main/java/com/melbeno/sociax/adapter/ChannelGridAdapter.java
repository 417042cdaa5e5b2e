package com.melbeno.sociax.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbeno.sociax.model.Channel;
import com.melbeno.sociax.model.ContactList;

/**
 * One page of the channel grid: the 12 channels of that page, out of the whole list it is given.
 */
public final class ChannelGridAdapter extends BaseAdapter {
	private static final int PAGE_SIZE = 12;
	private final Context context;
	private final ContactList channels;
	private final int page;

	public ChannelGridAdapter(Context context, ContactList channels, int page) {
		this.context = context;
		this.channels = channels;
		this.page = page;
	}

	@Override
	public int getCount() {
		// What is left past this page's start, capped at 12. Pages count from 0, so 30 channels
		// give 12, 12 and 6.
		return Math.min(PAGE_SIZE, channels.size() - page * PAGE_SIZE);
	}

	@Override
	public Object getItem(int position) {
		// Maps a position on this page to the whole list: page 1, position 3 is index 15.
		return getChannel(page * PAGE_SIZE + position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The channel at an index of the whole list, counted over all pages. */
	public Channel getChannel(int index) {
		return (Channel) channels.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setPadding(0, 24, 0, 24);
		}
		view.setText(((Channel) getItem(position)).getTitle());
		return view;
	}
}
