/*
 * Drives the forum screens through Robolectric against the test server as demo: the board list, a
 * board's posts, the post editor and its checks, a post page with comments and favorite, the reply
 * screen, and the post, mine and search tabs of the main forum screen. openWeiba, openBoard and
 * openFirstPost chain the navigation, and any opening of a board first waits for all three seeded
 * boards. After each action most waits pair a stored row, checked with has, with the visible
 * change. One test binds comment rows by hand through the list's adapter to see how a reused row
 * handles an avatar that arrives late or is already cached.
 */
package com.melbeno.sociax.weiba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.CommentPostActivity;
import com.melbeno.sociax.android.weiba.MainWeibaActivity;
import com.melbeno.sociax.android.weiba.PostCreatActivity;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.android.weiba.PostsListActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.gimgutil.ImageLoader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The forum jobs as demo (uid 1), from the forum screen the home grid opens. Seeded: boards 1
 * 新手交流 and 3 摄影分享 open to all, board 2 站务公告 for its followers (friend); friend's post 1
 * 大家好 in board 1 with friend's comment 沙发, and post 2 发帖须知 in board 2.
 */
public class WeibaTest extends ServerTestBase {

    @Before
    public void login() {
        // Runs before each test, so uid 1 in the has checks is demo.
        loginAs("demo", "123456");
    }

    @Test
    public void theBoardTabListsTheBoardsAndABoardItsPosts() {
        MainWeibaActivity main = openWeiba();
        SociaxList boards = main.findViewById(R.id.weiba_list);
        // Exactly the three seeded boards, with board 1 first.
        waitFor(() -> rows(boards) == 3);
        assertEquals("新手交流", text(row(boards, 0), R.id.tv_weiba_name));
        // Loading the board list also fills the application's weiba cache with all three boards.
        assertEquals(3, ((Thinksns) main.getApplication()).getWeibaCache().getWeibaList().size());

        PostsListActivity board = openBoard(main, 0);
        // The board screen uses the board's name as its title.
        assertEquals("新手交流", board.getTitleText());
        SociaxList posts = board.findViewById(R.id.posts_list);
        waitFor(() -> rows(posts) == 1);
        assertEquals("大家好", text(row(posts, 0), R.id.tv_post_title));
    }

    @Test
    public void aFollowersBoardAsksToFollowThenOpensTheEditor() {
        // Index 1 is board 2, which only its followers may post in, and demo does not follow it
        // yet.
        PostsListActivity board = openBoard(openWeiba(), 1);
        board.getCustomTitle().getRightButton().performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Instead of the editor, a dialog asks demo to follow first, showing weiba_post_press.
        assertEquals(board.getString(R.string.weiba_post_press), shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button stores the follow and then starts the editor; both must happen
        // before next reads the editor's weiba_id, which must be 2.
        waitFor(() -> has("weiba_follows", 1, "weiba_id", 2) && shadowOf(board).peekNextStartedActivity() != null);
        assertEquals(2, next(board, PostCreatActivity.class).getIntent().getIntExtra("weiba_id", 0));

        // Now a follower, the second click opens the editor straight away, so the latest dialog is
        // still the first one.
        board.getCustomTitle().getRightButton().performClick();
        next(board, PostCreatActivity.class);
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewPostIsCheckedThenCreatedAndLeadsItsBoard() {
        PostsListActivity board = openBoard(openWeiba(), 0);
        board.getCustomTitle().getRightButton().performClick();
        PostCreatActivity editor = next(board, PostCreatActivity.class);
        View publish = editor.getCustomTitle().getRightButton();
        // With an empty title, publish only shows post_t_alert. With a title but no content it
        // shows post_c_alert, and only with both filled does it send.
        publish.performClick();
        assertEquals(editor.getString(R.string.post_t_alert), ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_post_title)).setText("周末活动");
        publish.performClick();
        assertEquals(editor.getString(R.string.post_c_alert), ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_post_content)).setText("一起去爬山");
        publish.performClick();
        // The editor closes and the post is stored under uid 1 with its title.
        waitFor(() -> editor.isFinishing() && has("weiba_posts", 1, "title", "周末活动"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A fresh board screen with the same intent loads the list again, now two posts.
        PostsListActivity again = Robolectric.buildActivity(PostsListActivity.class, board.getIntent()).setup().get();
        SociaxList posts = again.findViewById(R.id.posts_list);
        waitFor(() -> rows(posts) == 2);
        // The new post comes first, ahead of the seeded one.
        assertEquals("周末活动", text(row(posts, 0), R.id.tv_post_title));
    }

    @Test
    public void aPostCutOffByTheNetworkCanBeSentAgain() {
        PostsListActivity board = openBoard(openWeiba(), 0);
        board.getCustomTitle().getRightButton().performClick();
        PostCreatActivity editor = next(board, PostCreatActivity.class);
        EditText title = editor.findViewById(R.id.et_post_title);
        title.setText("周末活动");
        ((EditText) editor.findViewById(R.id.et_post_content)).setText("一起去爬山");
        // The fields are filled before the server stops, so the only failure is the network.
        server.stop();
        View publish = editor.getCustomTitle().getRightButton();
        publish.performClick();
        // Publish is disabled as soon as the post is sent. It is enabled again after the failure,
        // with the failure toast and the title still editable for another try.
        assertFalse(publish.isEnabled());
        waitFor(publish::isEnabled);
        assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
        assertTrue(title.isEnabled());
    }

    @Test
    public void aPostPageShowsItsCommentsTakesOneAndFavorites() {
        PostsDetailActivity page = openFirstPost();
        SociaxList comments = page.findViewById(R.id.com_post_list);
        waitFor(() -> rows(comments) == 1);
        assertEquals("大家好", text(page.findViewById(R.id.tv_post_title), 0));
        assertEquals("沙发", text(row(comments, 0), R.id.com_content));

        // An empty comment shows comment_c_alert and sends nothing.
        page.findViewById(R.id.btn_send_chat).performClick();
        assertEquals(page.getString(R.string.comment_c_alert), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_comment_context)).setText("写得好");
        page.findViewById(R.id.btn_send_chat).performClick();
        // The new comment is appended as the second row and stored under uid 1.
        waitFor(() -> rows(comments) == 2 && has("weiba_comments", 1, "content", "写得好"));
        assertEquals("写得好", text(row(comments, 1), R.id.com_content));

        ImageView favorite = page.findViewById(R.id.im_fav_post);
        favorite.performClick();
        // icon gives the resource the drawable was made from, so each click must both store or
        // delete the favorite and swap the icon.
        waitFor(() -> has("weiba_favorites", 1, "post_id", 1) && icon(favorite) == R.drawable.has_favorite);
        favorite.performClick();
        waitFor(() -> !has("weiba_favorites", 1, "post_id", 1) && icon(favorite) == R.drawable.no_favorite);
    }

    @Test
    public void aReusedCommentRowShowsNoAvatarOfTheCommentItShowedBefore() throws Exception {
        // Encodes a 3×2 PNG in memory and serves it at a face path, then sets it as painter's face
        // URL.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        server.files.put("/data/face/painter.png", png.toByteArray());
        String face = "http://127.0.0.1:" + server.port() + "/data/face/painter.png";
        synchronized (server) {
            server.find("users", "uid", "3").addProperty("face", face);
        }
        // friend, who has no avatar, fills the screen; painter's comment below is not drawn yet
        for (int i = 2; i <= 17; i++) {
            add("weiba_comments", "{\"comment_id\": " + i + ", \"post_id\": 1, \"uid\": " + (i < 17 ? 2 : 3)
                    + ", \"to_comment_id\": 0, \"content\": \"第" + i + "楼\", \"ctime\": " + (1700000100 + i) + "}");
        }
        PostsDetailActivity page = openFirstPost();
        SociaxList comments = page.findViewById(R.id.com_post_list);
        // 17 rows: the seeded comment plus the sixteen added.
        waitFor(() -> rows(comments) == 17);
        // The list wraps its row adapter in a HeaderViewListAdapter; the wrapped one is used so
        // positions count comments only.
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter();

        // painter's avatar is still loading when the row is drawn again for friend's comment
        View row = adapter.getView(16, null, comments);
        // The same row is rebound to position 0, friend's comment without an avatar, before
        // painter's image arrives.
        adapter.getView(0, row, comments);
        // Waits until the loader returns painter's image at once. The sleep and idle then let any
        // late callback run on the main looper.
        waitFor(() -> new ImageLoader().loadDrawable(face, d -> { }) != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A late avatar must not appear in a row that now shows friend's comment.
        assertNull(((ImageView) row.findViewById(R.id.com_header)).getDrawable());

        // painter's avatar is in memory when the row is drawn again for friend's comment
        View cached = adapter.getView(16, null, comments);
        assertNotNull(((ImageView) cached.findViewById(R.id.com_header)).getDrawable());
        adapter.getView(0, cached, comments);
        // Rebinding that row to friend's comment must clear the cached avatar.
        assertNull(((ImageView) cached.findViewById(R.id.com_header)).getDrawable());
    }

    @Test
    public void aCommentRowOpensTheReplyScreenWithinItsWordLimit() {
        PostsDetailActivity page = openFirstPost();
        SociaxList comments = page.findViewById(R.id.com_post_list);
        waitFor(() -> rows(comments) == 1);
        // The position passed is the header count, since the first comment row follows the list's
        // header views.
        comments.performItemClick(row(comments, 0), comments.getHeaderViewsCount(), 0);
        CommentPostActivity reply = next(page, CommentPostActivity.class);
        assertEquals(reply.getString(R.string.weiba_replay_com), reply.getTitleText());
        EditText input = reply.findViewById(R.id.et_comment_content);
        // The reply box starts with the reply prefix naming friend.
        assertEquals("回复@friend ：", input.getText().toString());

        // 141 copies of one character, one over the limit, so publishing only shows word_limit.
        input.setText(new String(new char[141]).replace('\0', '长'));
        reply.getCustomTitle().getRightButton().performClick();
        assertEquals(reply.getString(R.string.word_limit), ShadowToast.getTextOfLatestToast());
        input.setText("回复@friend ：谢谢");
        reply.getCustomTitle().getRightButton().performClick();
        // The stored reply points at comment 1 through to_comment_id.
        waitFor(() -> reply.isFinishing() && has("weiba_comments", 1, "to_comment_id", 1));
        assertTrue(has("weiba_comments", 1, "content", "回复@friend ：谢谢"));
    }

    @Test
    public void thePostTabMineTabsAndSearch() {
        // Seeds one record for each mine tab: a followed board, a favorite post, demo's own post
        // in board 3 and a comment on post 2.
        add("weiba_follows", "{\"uid\": 1, \"weiba_id\": 1}");
        add("weiba_favorites", "{\"uid\": 1, \"post_id\": 2}");
        add("weiba_posts", "{\"post_id\": 3, \"weiba_id\": 3, \"uid\": 1, \"title\": \"我的照片\", \"content\": \"湖边\","
                + " \"post_time\": 1700007200, \"top\": 0, \"digest\": 0}");
        add("weiba_comments", "{\"comment_id\": 2, \"post_id\": 2, \"uid\": 1, \"content\": \"收到\","
                + " \"ctime\": 1700007300}");
        MainWeibaActivity main = openWeiba();
        main.findViewById(R.id.weiba_post).performClick();
        assertEquals(main.getString(R.string.post_list), main.getTitleText());
        SociaxList all = main.findViewById(R.id.post_list);
        // The post tab lists all three posts, including the one just added.
        waitFor(() -> rows(all) == 3);

        main.findViewById(R.id.weiba_mine).performClick();
        // The first mine tab lists posts from boards demo follows, here only board 1's post.
        assertFirstPost(main, R.id.post_list_follow, "大家好");
        main.findViewById(R.id.tv_weiba_tit_post).performClick();
        // Each title click switches to another list; assertFirstPost waits until that list is
        // visible and holds one row.
        assertFirstPost(main, R.id.post_list_my_post, "我的照片");
        main.findViewById(R.id.tv_weiba_tit_comment).performClick();
        assertFirstPost(main, R.id.post_list_my_comment_post, "发帖须知");
        main.findViewById(R.id.tv_weiba_tit_fiv).performClick();
        assertFirstPost(main, R.id.post_list_my_favorite_post, "发帖须知");

        main.findViewById(R.id.weiba_search).performClick();
        // The key is empty, so the search button only shows input_key.
        main.findViewById(R.id.go_for_search).performClick();
        assertEquals(main.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());
        EditText key = (EditText) ((ViewGroup) main.findViewById(R.id.editCancel1)).getChildAt(0);
        // Clears the earlier toast, so the next assertion can only pass on a toast from the Enter
        // key.
        ShadowToast.reset();
        // Releasing Enter in the key field runs the same empty-key check as the button.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(main.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());
        key.setText("摄影");
        main.findViewById(R.id.go_for_search).performClick();
        SociaxList boards = main.findViewById(186);
        // The board search matches only board 3.
        waitFor(() -> rows(boards) == 1);
        assertEquals("摄影分享", text(row(boards, 0), R.id.tv_weiba_name));
        key.setText("须知");
        ((RadioButton) main.findViewById(R.id.search_user)).setChecked(true);
        assertFirstPost(main, 186, "发帖须知");
    }

    private MainWeibaActivity openWeiba() {
        return Robolectric.buildActivity(MainWeibaActivity.class).setup().get();
    }

    private PostsListActivity openBoard(MainWeibaActivity main, int i) {
        SociaxList boards = main.findViewById(R.id.weiba_list);
        // Waiting for all three boards makes sure row i exists before it is clicked.
        waitFor(() -> rows(boards) == 3);
        // Position and id are both i, since the board list has no header rows here.
        boards.performItemClick(row(boards, i), i, i);
        return next(main, PostsListActivity.class);
    }

    private PostsDetailActivity openFirstPost() {
        PostsListActivity board = openBoard(openWeiba(), 0);
        SociaxList posts = board.findViewById(R.id.posts_list);
        // Board 1 holds one seeded post unless a test has added more.
        waitFor(() -> rows(posts) == 1);
        posts.performItemClick(row(posts, 0), 0, 0);
        return next(board, PostsDetailActivity.class);
    }

    private static void assertFirstPost(MainWeibaActivity main, int listId, String title) {
        SociaxList list = main.findViewById(listId);
        // Visibility is awaited as well, because switching tabs changes which list is shown.
        waitFor(() -> rows(list) == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(title, text(row(list, 0), R.id.tv_post_title));
    }

    private static int icon(ImageView view) {
        // Reads the resource id the drawable was created from, so it can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
