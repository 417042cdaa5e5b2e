/*
 * Shows the feed of one channel, whose Channel object arrives as the "channel" intent extra.
 * onCreate reads that extra before building the title, then binds a ChannelFeedAdapter for the
 * channel id to the WeiboList and starts the first load. refreshData reloads through the same
 * adapter. An optional "position" extra picks the row the list opens at, 20 pixels below the top.
 */
package com.melbeno.sociax.android.channel;

import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.ChannelFeedAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.WeiboList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.Channel;
import com.melbeno.sociax.model.ContactList;

public class ChannelFeedActivity extends ThinksnsAbscractActivity {
    private WeiboList feedList;
    private ChannelFeedAdapter feedAdapter;
    private Channel channelInfo;

    @Override
    public final String getTitleText() {
        // Returns an empty title while channelInfo is still null, that is, before onCreate has
        // read the extra.
        return channelInfo != null ? channelInfo.getTitle() : "";
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.channel_feed;
    }

    @Override
    public final ListDataSource getDataSource() {
        return feedList;
    }

    @Override
    public final void refreshData() {
        feedAdapter.loadInitData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // GridItemClickListener puts this extra in from the grid adapter's channel at the tapped
        // position.
        channelInfo = (Channel) bundle.get("channel");
        // This must run after channelInfo is set, so that getTitleText returns the channel title
        // and not the empty string.
        initTitle();

        getCustomTitle().getRightButton()
                .setVisibility(View.GONE);

        feedList = ((WeiboList) findViewById(R.id.channel_feed_list));
        ContactList weibos = new ContactList();
        // The adapter starts from an empty list and is tied to the channel id, so the loadInitData
        // call below fills it with this channel's feed only.
        feedAdapter = new ChannelFeedAdapter(this, weibos, channelInfo.getId());

        feedList.bindAdapter(feedAdapter, System.currentTimeMillis(), this);

        feedAdapter.loadInitData();
        Bundle extras = getIntent().getExtras();
        int startRow = 0;
        if (extras != null)
            startRow = extras.getInt("position");
        // With no extras, startRow stays 0. Bundle.getInt also returns 0 for a missing "position"
        // key, so the list then opens at its first row.
        feedList.setSelectionFromTop(startRow, 20);
    }
}
