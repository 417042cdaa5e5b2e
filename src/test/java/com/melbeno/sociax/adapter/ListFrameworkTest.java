/*
 * Drives the home feed and the row image loader against the server started by the base class. The
 * feed test adds 21 weibos for demo and one for painter, then walks one path in order: the first
 * page, a footer click for the rest, a tab refresh, and a refresh with the server down. Each step
 * relies on the rows the step before left. The image test serves a small PNG, checks that
 * ImageLoadTask sets it, and checks that a failed download keeps the view's earlier drawable.
 */
package com.melbeno.sociax.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.weibo.WeiboAppActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The list framework through the home feed (WeiboListAdapter) as demo, who sees the 4 seeded
 * weibos of demo and friend but none of painter (uid 3), whom demo doesn't follow: pages of 20,
 * the footer, a refresh, the end, a failed load; and the image loading of the rows' faces.
 */
public class ListFrameworkTest extends ServerTestBase {

    @Test
    public void theFeedPagesAtTheFooterEndsRefreshesAndKeepsItsRowsWhenALoadFails() {
        loginAs("demo", "123456");
        // The 21 new weibos and the 4 seeded ones make 25: a full page of 20 and a second page of
        // 5.
        for (int i = 1; i <= 21; i++) {
            addWeibo(1, "第" + i + "条");
        }
        addWeibo(3, "不该出现");
        WeiboAppActivity app = Robolectric.buildActivity(WeiboAppActivity.class).setup().get();
        SociaxList list = app.findViewById(R.id.weibo_new_list);
        BaseDataAdapter adapter = (BaseDataAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 20);
        // Each added weibo gets a later ctime than the one before, so the 21st sits first.
        assertEquals("第21条", content(adapter, 0));

        adapter.moreView.performClick();
        waitFor(() -> adapter.getCount() == 25);
        // Position 24 holds the oldest seeded weibo. After that the footer shows the no-more text
        // and takes no clicks.
        assertEquals("今天天气不错 #摄影#", content(adapter, 24));
        TextView footerText = adapter.moreView.findViewById(R.id.footer_text);
        assertEquals(app.getString(R.string.no_more_data), footerText.getText().toString());
        assertFalse(adapter.moreView.isClickable());

        addWeibo(1, "刚发的一条");
        app.findViewById(R.id.weibo_tab_new).performClick();
        // Tapping the newest tab again refreshes the feed: the one new weibo goes before the 25
        // kept rows, giving 26.
        waitFor(() -> adapter.getCount() == 26);
        assertEquals("刚发的一条", content(adapter, 0));
        assertEquals("第21条", content(adapter, 1));
        for (int i = 0; i < adapter.getCount(); i++) {
            assertNotEquals("不该出现", content(adapter, i));
        }

        // With the server stopped the refresh fails; the toast and the unchanged 26 rows show that
        // a failed load leaves the list as it was.
        server.stop();
        app.findViewById(R.id.weibo_tab_new).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络服务故障,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(26, adapter.getCount());
        assertEquals("刚发的一条", content(adapter, 0));
    }

    @Test
    public void anImageReachesItsViewAndAFailedOneLeavesThePlaceholder() throws Exception {
        // The image is 3 by 2, so the width and height checked below tell the served image apart
        // from the placeholder.
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.files.put("/data/face/demo.png", png.toByteArray());
        String url = "http://127.0.0.1:" + server.port() + "/data/face/demo.png";

        ImageView face = placeholderView();
        Drawable placeholder = face.getDrawable();
        new ImageLoadTask(face, ImageKind.FACE).execute(url);
        // waitFor idles the main looper, which runs onPostExecute once the background download is
        // done.
        waitFor(() -> face.getDrawable() != placeholder);
        assertEquals(3, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());
        assertEquals(2, ((BitmapDrawable) face.getDrawable()).getBitmap().getHeight());

        server.stop();
        ImageView other = placeholderView();
        Drawable otherPlaceholder = other.getDrawable();
        AsyncTask<String, Void, ?> failed = new ImageLoadTask(other, ImageKind.FACE).execute(url);
        // On failure the drawable never changes, so the test waits for the task to finish instead.
        waitFor(() -> failed.getStatus() == AsyncTask.Status.FINISHED);
        assertSame(otherPlaceholder, other.getDrawable());
    }

    /**
     * Each call makes a fresh view with the header drawable, which is compared by identity to see
     * whether the task replaced it.
     */
    private ImageView placeholderView() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageResource(R.drawable.header);
        return view;
    }

    private static String content(BaseDataAdapter adapter, int position) {
        return ((WeiboItem) adapter.getItem(position)).getContent();
    }
}
