/*
 * Drives the channel and check-in screens against the test server as user demo, starting each time
 * from the home grid. The channel test follows one path from the grid through the paged channel
 * picker into one channel's feed. The check-in test checks both the toast and the row the server
 * stored.
 */
package com.melbeno.sociax.channel;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.channel.ChannelFeedActivity;
import com.melbeno.sociax.android.channel.MainChannelActivity;
import com.melbeno.sociax.android.home.MainGridActivity;
import com.melbeno.sociax.component.ScrollLayout;
import com.melbeno.sociax.component.WeiboList;
import com.melbeno.sociax.db.ChannelCache;
import com.melbeno.sociax.model.WeiboItem;

import com.google.gson.JsonElement;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChannelTest extends ServerTestBase {
    @Test
    public void channelsShowInPagesOfTwelveAndOpenTheirFeed() throws Exception {
        loginAs("demo", "123456");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        tapApp(home, home.getString(R.string.channel));
        MainChannelActivity channels = next(home, MainChannelActivity.class);
        ScrollLayout pages = (ScrollLayout) channels.findViewById(R.id.ScrollLayoutTest);
        // Two pages are expected because 13 channels fill a first page of twelve and leave one for
        // the second. The wait covers the asynchronous load.
        waitFor(() -> pages.getChildCount() == 2);
        GridView first = (GridView) pages.getChildAt(0);
        assertEquals(3, first.getNumColumns());
        assertEquals(12, first.getAdapter().getCount());
        assertEquals(1, ((GridView) pages.getChildAt(1)).getAdapter().getCount());
        // The cache must hold all 13 channels, matching the 12 plus 1 shown across the pages.
        assertEquals(13, ChannelCache.getInstance(channels).getChannelList().size());

        // Position 9 is the tenth cell of the first page, which the seeded data makes the 摄影
        // channel.
        first.performItemClick(null, 9, 9);
        ChannelFeedActivity feed = next(channels, ChannelFeedActivity.class);
        assertEquals("摄影", ((TextView) feed.getCustomTitle().getTitleView()).getText().toString());
        WeiboList list = (WeiboList) feed.findViewById(R.id.channel_feed_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The first two rows are expected as ids 3 and then 1, so the feed is ordered by
        // descending id.
        assertEquals(3, ((WeiboItem) list.getAdapter().getItem(0)).getWeiboId());
        assertEquals(1, ((WeiboItem) list.getAdapter().getItem(1)).getWeiboId());
    }

    @Test
    public void checkinRecordsTodayAndShowsTheServersAnswer() throws Exception {
        loginAs("demo", "123456");
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        tapApp(home, home.getString(R.string.checkin));
        waitFor(() -> "今天已签到，连续签到1天，共签到1天".equals(ShadowToast.getTextOfLatestToast()));
        JsonElement row = server.table("checkins").get(0);
        assertEquals(1, row.getAsJsonObject().get("uid").getAsInt());
        // The row must belong to uid 1 (demo) and carry today's date in the yyyy-MM-dd form that
        // LocalDate.toString produces.
        assertEquals(LocalDate.now().toString(), row.getAsJsonObject().get("day").getAsString());
    }
}
