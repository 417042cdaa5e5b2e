package com.melbeno.sociax.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.channel.ChannelFeedActivity;
import com.melbeno.sociax.android.channel.MainChannelActivity;
import com.melbeno.sociax.component.ScrollLayout;
import com.melbeno.sociax.component.WeiboList;
import com.melbeno.sociax.db.ChannelCache;
import com.melbeno.sociax.model.Weibo2;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class ChannelTest extends ServerTestBase {
    /** Runs the main looper until the condition holds, for up to 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void channelsShowInPagesOfTwelveAndOpenTheirFeed() throws Exception {
        loginAs("demo", "123456");
        MainChannelActivity channels = Robolectric.buildActivity(MainChannelActivity.class).setup().get();
        ScrollLayout pages = (ScrollLayout) channels.findViewById(R.id.ScrollLayoutTest);
        waitFor(() -> pages.getChildCount() == 2);
        GridView first = (GridView) pages.getChildAt(0);
        assertEquals(3, first.getNumColumns());
        assertEquals(12, first.getAdapter().getCount());
        assertEquals(1, ((GridView) pages.getChildAt(1)).getAdapter().getCount());
        assertEquals(13, ChannelCache.getInstance(channels).getChannelList().size());

        first.performItemClick(null, 9, 9);
        ChannelFeedActivity feed = next(channels, ChannelFeedActivity.class);
        assertEquals("摄影", ((TextView) feed.getCustomTitle().getTitleView()).getText().toString());
        WeiboList list = (WeiboList) feed.findViewById(R.id.channel_feed_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, ((Weibo2) list.getAdapter().getItem(0)).getWeiboId());
        assertEquals(1, ((Weibo2) list.getAdapter().getItem(1)).getWeiboId());
    }
}
