package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.ChannelApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * The weibos of one channel (Channel/get_channel_feed), a page at a time; a refresh shows the
 * first page again.
 */
public final class ChannelFeedAdapter extends BasePagedAdapter {
	private final int channelId;
	/**
	 * The page last asked for; pages count from 1.
	 */
	private int page = 1;

	public ChannelFeedAdapter(ThinksnsAbscractActivity activity, ContactList data, int channelId) {
		super(activity, data);
		this.channelId = channelId;
	}

	@Override
	public ContactList loadFirstPage() {
		// A first load or a refresh restarts paging, so the next loadMore asks for page 2.
		page = 1;
		return ChannelApi.getChannelFeed(channelId, page);
	}

	@Override
	public ContactList loadNextPage(PageParam last) {
		// Increments before the call: after page 1 it asks for 2, then 3.
		return ChannelApi.getChannelFeedByPage(channelId, ++page);
	}

	@Override
	public ContactList loadRefreshPage(PageParam first) {
		return loadFirstPage();
	}
}
