/*
 * Drives the weibo screens as demo and checks both what they show and what the server's tables
 * hold after each tap. The tests cover the feed tabs and search, a weibo's page (favorite, digg,
 * delete, the comment menu), topic pages with follow and paging, the profile's lists, row
 * recycling in the feed, the "today" label and the notice list. openFromFeed opens a weibo's page
 * by tapping its row in the feed. rowOf and contentOf find rows by their text, and rebind calls
 * the adapter with an existing view, the way the list does when it recycles one.
 */
package com.melbeno.sociax.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.google.gson.JsonObject;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.adapter.SingleUserAdapter;
import com.melbeno.sociax.android.ThinksnsMyWeibo;
import com.melbeno.sociax.android.ThinksnsTopicActivity;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.android.user.UserInfoActivity;
import com.melbeno.sociax.android.weibo.NotifyActivity;
import com.melbeno.sociax.android.weibo.TopicSpan;
import com.melbeno.sociax.android.weibo.WeiboAppActivity;
import com.melbeno.sociax.android.weibo.WeiboCreateActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.model.ContactList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The weibo jobs as demo (uid 1), who follows friend (uid 2). Seeded: friend's weibo 1 with
 * #摄影#, demo's weibo 2 with friend's comment, friend's weibo 3 that @mentions demo, friend's
 * repost 4 of weibo 2, and a system notice for demo.
 */
public class WeiboFeedTest extends ServerTestBase {

    @Before
    public void login() {
        loginAs("demo", "123456");
    }

    @Test
    public void tabsShowAtMeCommentsFavoritesAndASearch() {
        // Favoriting weibo 1 gives the favorites tab its single row.
        add("weibo_favorites", "{\"uid\": 1, \"weibo_id\": 1}");
        WeiboAppActivity app = Robolectric.buildActivity(WeiboAppActivity.class).setup().get();

        app.findViewById(R.id.weibo_tab_atme).performClick();
        SociaxList atMe = app.findViewById(R.id.weibo_atme_list);
        // Only weibo 3 mentions demo, so the @me tab holds one row.
        waitFor(() -> rows(atMe) == 1);
        assertEquals("@demo 周末一起去拍照吧", contentOf(atMe, 0));

        app.findViewById(R.id.weibo_tab_comment).performClick();
        SociaxList comments = app.findViewById(R.id.weibo_comment_list);
        waitFor(() -> rows(comments) == 1);
        assertEquals("沙发", text(row(comments, 0), R.id.comment_content));

        app.findViewById(R.id.weibo_tab_favorite).performClick();
        SociaxList favorites = app.findViewById(R.id.weibo_favorite_list);
        waitFor(() -> rows(favorites) == 1);
        assertEquals("今天天气不错 #摄影#", contentOf(favorites, 0));

        app.findViewById(R.id.weibo_tab_search).performClick();
        // Searching with an empty field only shows the input_key toast.
        app.findViewById(R.id.weibo_search_button).performClick();
        assertEquals(app.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());
        ((EditText) app.findViewById(R.id.weibo_search_input)).setText("拍照");
        app.findViewById(R.id.weibo_search_button).performClick();
        SociaxList results = app.findViewById(R.id.weibo_search_list);
        waitFor(() -> rows(results) == 1);
        assertEquals("@demo 周末一起去拍照吧", contentOf(results, 0));
    }

    @Test
    public void aWeiboPageShowsCommentsFavoritesDiggsAndDeletes() {
        // "第一条微博" is demo's weibo 2, which is why the favorite and digg checks below use weibo_id
        // 2.
        ThinksnsWeiboContent page = openFromFeed("第一条微博");
        SociaxList comments = page.findViewById(R.id.weibo_comment_list);
        waitFor(() -> rows(comments) == 1);
        assertEquals("沙发", text(row(comments, 0), R.id.comment_content));

        TextView favorite = page.findViewById(R.id.text_favorite);
        // The button turns at once and takes taps again when the server has answered.
        favorite.performClick();
        // The wait needs both the server row and the button taking taps again, so the second tap
        // is not swallowed while the first request is still in flight.
        waitFor(() -> favorite.isClickable() && has("weibo_favorites", 1, "weibo_id", 2));
        assertEquals("取消收藏", favorite.getText().toString());
        favorite.performClick();
        waitFor(() -> favorite.isClickable() && !has("weibo_favorites", 1, "weibo_id", 2));
        assertEquals("收藏", favorite.getText().toString());

        page.findViewById(R.id.wb_digg).performClick();
        // The digg is done once the server has the row and the count shows 1.
        waitFor(() -> has("weibo_diggs", 1, "weibo_id", 2) && "1".equals(text(page.findViewById(R.id.wb_digg_num), 0)));

        // Menu item 1 is delete; after the confirmation the weibo is kept but marked is_del 1.
        shadowOf(page).clickMenuItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> page.isFinishing());
        assertEquals(1, weibo(2).get("is_del").getAsInt());
    }

    @Test
    public void theCommentMenuDeletesACommentOnMineAndTheAuthorOpens() {
        ThinksnsWeiboContent page = openFromFeed("第一条微博");
        SociaxList comments = page.findViewById(R.id.weibo_comment_list);
        waitFor(() -> rows(comments) == 1);
        // Positions count the list's header views, so the first comment sits at
        // getHeaderViewsCount().
        comments.performItemClick(row(comments, 0), comments.getHeaderViewsCount(), 0);
        // Item 2 of the comment dialog deletes the comment, which is allowed because the weibo is
        // demo's; the comment must then be gone from both the list and the server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> rows(comments) == 0);
        assertEquals(null, server.find("weibo_comments", "comment_id", "1"));

        // The author's name opens the author's profile, here demo's uid 1.
        page.findViewById(R.id.user_name).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("uid", 0));
    }

    @Test
    public void aFavoriteTheServerRefusesLeavesTheButtonAsItWas() {
        ThinksnsWeiboContent page = openFromFeed("第一条微博");
        TextView favorite = page.findViewById(R.id.text_favorite);
        // The favorite is added after the page has loaded, so the page still shows "收藏" while the
        // server already has the row and refuses the add; the button must then fall back to "收藏"
        // with the "操作失败" toast.
        add("weibo_favorites", "{\"uid\": 1, \"weibo_id\": 2}");
        favorite.performClick();
        waitFor(() -> favorite.isClickable());
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", favorite.getText().toString());
    }

    @Test
    public void aTopicInTheTextOpensItsPageToFollowAndUnfollow() {
        ThinksnsWeiboContent page = openFromFeed("今天天气不错 #摄影#");
        TextView content = page.findViewById(R.id.weibo_content);
        TopicSpan[] spans = ((Spanned) content.getText()).getSpans(0, content.length(), TopicSpan.class);
        // The TopicSpan is clicked directly, as a tap on "#摄影#" in the text would do.
        spans[0].onClick(content);
        ThinksnsTopicActivity topic = next(page, ThinksnsTopicActivity.class);
        assertEquals("#摄影#", topic.getTitleText());
        SociaxList list = topic.findViewById(R.id.topic_weibo_list);
        waitFor(() -> rows(list) == 1);

        TextView follow = topic.findViewById(R.id.topic_follow);
        follow.performClick();
        waitFor(() -> has("topic_follows", 1, "topic", "摄影") && "取消关注".equals(follow.getText().toString()));
        follow.performClick();
        waitFor(() -> !has("topic_follows", 1, "topic", "摄影") && "关注".equals(follow.getText().toString()));

        // A server that answers the state query in JSON, as it answers the follow and unfollow.
        server.on("Friendships/isFollowTopic", call -> "{\"is_followed\":\"havefollow\"}");
        // The refresh asks for the follow state again, and with the JSON answer set above the
        // button must show "取消关注".
        topic.findViewById(R.id.topic_refresh).performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
    }

    @Test
    public void aTopicPageLoadsItsFirstPageAgainAndPagesOnAfterARefresh() {
        ThinksnsTopicActivity empty = topic("旅行");
        SociaxList first = empty.findViewById(R.id.topic_weibo_list);
        // With no weibos under the topic, the footer reads no_more_data.
        waitFor(() -> empty.getString(R.string.no_more_data).equals(text(first.findViewById(R.id.footer_text), 0)));
        // 45 weibos, 20 to a page, newest first, so the first row is 第45站.
        for (int i = 1; i <= 45; i++) {
            addWeibo(1, "#旅行# 第" + i + "站");
        }
        // Refreshing the same page must reload the first page and make the footer clickable again
        // after the empty result.
        empty.findViewById(R.id.topic_refresh).performClick();
        waitFor(() -> rows(first) == 20);
        assertEquals("#旅行# 第45站", contentOf(first, 0));
        assertTrue(first.findViewById(R.id.footer_content).isClickable());

        ThinksnsTopicActivity page = topic("旅行");
        SociaxList list = page.findViewById(R.id.topic_weibo_list);
        waitFor(() -> rows(list) == 20);
        list.findViewById(R.id.footer_content).performClick();
        waitFor(() -> rows(list) == 40);
        // After two pages the refresh goes back to 20 rows; the next footer tap must then load
        // page two again, so index 20 holds 第25站 (45 minus 20) and not a weibo from a third page.
        page.findViewById(R.id.topic_refresh).performClick();
        waitFor(() -> rows(list) == 20);
        list.findViewById(R.id.footer_content).performClick();
        waitFor(() -> rows(list) == 40);
        assertEquals("#旅行# 第25站", contentOf(list, 20));
    }

    @Test
    public void aUsersWeiboListKeepsItsUserWhenAnotherUsersListIsMade() {
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The adapter for uid 2 is made first, then another for uid 3; loading the first must
        // still give uid 2's three weibos (1, 3 and repost 4).
        SingleUserAdapter friends = new SingleUserAdapter(profile, new ContactList(), 2);
        new SingleUserAdapter(profile, new ContactList(), 3);
        friends.loadInitData();
        waitFor(() -> friends.getCount() == 3);
    }

    @Test
    public void myWeiboFromMyProfileListsOnlyMineRefreshesAndWrites() {
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_info_weibo).performClick();
        ThinksnsMyWeibo mine = next(profile, ThinksnsMyWeibo.class);
        SociaxList list = mine.findViewById(R.id.my_weibo_list);
        // Only weibo 2 is demo's, so the list holds one row.
        waitFor(() -> rows(list) == 1);
        assertEquals("第一条微博", contentOf(list, 0));

        addWeibo(1, "又写了一条");
        mine.findViewById(R.id.my_weibo_refresh).performClick();
        // After the refresh the new weibo heads the list.
        waitFor(() -> rows(list) == 2 && "又写了一条".equals(contentOf(list, 0)));
        mine.getCustomTitle().getRightButton().performClick();
        next(mine, WeiboCreateActivity.class);
    }

    @Test
    public void aRecycledRowTakesTheLikeAndFileOfItsNewWeibo() {
        // demo likes weibo 1. Weibo 5 is a file weibo and weibo 6 a repost of it, which makes six
        // rows with the four seeded ones.
        add("weibo_diggs", "{\"uid\": 1, \"weibo_id\": 1}");
        add("weibos", "{\"weibo_id\": 5, \"uid\": 2, \"content\": \"计划书\", \"ctime\": 1700002400, \"type\": \"postfile\", \"attach\": [{\"name\": \"plan.pdf\"}]}");
        add("weibos", "{\"weibo_id\": 6, \"uid\": 2, \"content\": \"看看\", \"ctime\": 1700003000, \"type\": \"repost\", \"transpond_id\": 5}");
        WeiboAppActivity app = Robolectric.buildActivity(WeiboAppActivity.class).setup().get();
        SociaxList list = app.findViewById(R.id.weibo_new_list);
        waitFor(() -> rows(list) == 6);

        // The row of an unliked weibo, bound again to a liked one, likes nothing when tapped.
        View view = rebind(list, row(list, rowOf(list, "第一条微博")), rowOf(list, "今天天气不错 #摄影#"));
        assertFalse(view.findViewById(R.id.wb_digg).performClick());

        // A repost shows its original's file, and the row bound again to that original its own.
        view = row(list, rowOf(list, "看看"));
        ViewGroup files = view.findViewById(R.id.image_layout);
        // The repost's row shows the file of its original, weibo 5.
        assertEquals(View.VISIBLE, files.getVisibility());
        assertEquals("plan.pdf", text(files.getChildAt(0), 0));
        // The same view rebound to weibo 5 itself must still show that file.
        rebind(list, view, rowOf(list, "计划书"));
        assertEquals(View.VISIBLE, files.getVisibility());
        assertEquals("plan.pdf", text(files.getChildAt(0), 0));
    }

    @Test
    public void aRowSaysTodayByTheLocalDay() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The local day starts twelve hours from the UTC day; the weibo falls between the two starts.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+12:00"));
            long now = System.currentTimeMillis() / 1000;
            // now % 86400 is the time since the UTC midnight and (now + 12h) % 86400 the time
            // since the local one, so subtracting the larger gives the earlier of the two starts,
            // and 30 minutes are added. At 10:00 UTC (22:00 local) that is 12:30 UTC the day
            // before: local today but UTC yesterday.
            long ctime = now - Math.max(now % 86400, (now + 12 * 3600) % 86400) + 1800;
            add("weibos", "{\"weibo_id\": 5, \"uid\": 2, \"content\": \"半天前\", \"ctime\": " + ctime + "}");
            WeiboAppActivity app = Robolectric.buildActivity(WeiboAppActivity.class).setup().get();
            SociaxList list = app.findViewById(R.id.weibo_new_list);
            waitFor(() -> rows(list) == 5);

            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(ctime * 1000);
            // The expected label is worked out on the local calendar, as "今天  HH:mm" for today and
            // "MM-dd HH:mm" otherwise.
            boolean today = then.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            Date date = then.getTime();
            assertEquals(today ? "今天  " + new SimpleDateFormat("HH:mm").format(date) : new SimpleDateFormat("MM-dd HH:mm").format(date),
                    text(row(list, rowOf(list, "半天前")), R.id.weibo_ctime));
        } finally {
            // The default zone is restored even if the test fails, so later tests do not run in
            // GMT+12.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void notifyScreenListsTheSystemNotices() {
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class).setup().get();
        SociaxList list = notify.findViewById(R.id.sys_notify_list);
        waitFor(() -> rows(list) == 1);
        // The seeded system notice is the list's one row.
        assertEquals("欢迎使用微博", text(row(list, 0), R.id.comment_content));
    }

    private static ThinksnsTopicActivity topic(String name) {
        // Opens a topic page for the name passed in the "topic" extra.
        return Robolectric.buildActivity(ThinksnsTopicActivity.class, new Intent().putExtra("topic", name)).setup().get();
    }

    /** Opens the feed and taps the row with that text; answers the weibo's page. */
    private ThinksnsWeiboContent openFromFeed(String content) {
        WeiboAppActivity app = Robolectric.buildActivity(WeiboAppActivity.class).setup().get();
        SociaxList list = app.findViewById(R.id.weibo_new_list);
        // Expects exactly the four seeded weibos before looking for the row.
        waitFor(() -> rows(list) == 4);
        for (int i = 0; i < rows(list); i++) {
            if (content.equals(contentOf(list, i))) {
                // The row's own view and its position are passed, as a tap on that row would pass
                // them.
                list.performItemClick(row(list, i), i, i);
                return next(app, ThinksnsWeiboContent.class);
            }
        }
        throw new AssertionError("no row " + content);
    }

    /** Binds the row's view to the weibo at position i, as the list does when it recycles the view. */
    private static View rebind(SociaxList list, View view, int i) {
        // The list's adapter counts header rows, so position i is shifted past them before getView
        // is called with the view to reuse.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, view, list);
    }

    private static int rowOf(SociaxList list, String content) {
        // Returns the first row whose content matches and fails the test if there is none.
        for (int i = 0; i < rows(list); i++) {
            if (content.equals(contentOf(list, i))) {
                return i;
            }
        }
        throw new AssertionError("no row " + content);
    }

    private JsonObject weibo(int id) {
        // The table is searched with the id as a string.
        return server.find("weibos", "weibo_id", String.valueOf(id));
    }

    private static String contentOf(SociaxList list, int i) {
        return text(row(list, i), R.id.weibo_content);
    }
}
