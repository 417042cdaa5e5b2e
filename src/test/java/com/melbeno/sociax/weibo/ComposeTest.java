/*
 * Drives the compose screens as demo and checks what reaches the server's tables: a text weibo and
 * a photo weibo from the feed's button, the word limit and empty text, inserting an @name, a topic
 * and a face, paging the @ list, and a comment, reply, repost and private message from a weibo's
 * page. Each test starts from the login in the @Before method and works against the same server
 * object the base class holds. Results are read back either through the screens' lists after a
 * wait, or straight from tables such as weibos, weibo_comments and messages. newest() picks the
 * weibo with the highest id, and send() types text and waits until a send screen finishes.
 */
package com.melbeno.sociax.weibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.ThinksnsWeiboComment;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.android.weibo.AtContactActivity;
import com.melbeno.sociax.android.weibo.AtTopicActivity;
import com.melbeno.sociax.android.weibo.WeiboAppActivity;
import com.melbeno.sociax.android.weibo.WeiboCreateActivity;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;
import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.component.SociaxList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing as demo (uid 1): a weibo from the feeds' new-weibo button, with a photo, the limit,
 * @ and # and faces, and a comment, reply, repost and message from a weibo's page.
 */
public class ComposeTest extends ServerTestBase {

    @Before
    public void login() {
        // Runs before every test, so the weibos, comments and messages written below belong to
        // demo; the message test relies on this when it looks for from_uid 1.
        loginAs("demo", "123456");
    }

    @Test
    public void publishesTextThenAPhotoAloneThatTheServerServes() throws Exception {
        WeiboAppActivity feeds = Robolectric.buildActivity(WeiboAppActivity.class).setup().get();
        SociaxList list = feeds.findViewById(R.id.weibo_new_list);
        // The list is left to load its first rows before the title button is used, so the new
        // weibo is later seen through the reload that the tab tap triggers.
        waitFor(() -> rows(list) > 0);
        feeds.getCustomTitle().getRightButton().performClick();
        // The title's right button starts the create screen, and next hands it back as a
        // WeiboCreateActivity built from that start.
        WeiboCreateActivity create = next(feeds, WeiboCreateActivity.class);
        ((EditText) create.findViewById(R.id.send_content)).setText("新写的一条");
        create.getCustomTitle().getRightButton().performClick();
        // The screen finishes only after a send has gone through, so the server's table is read
        // only after this point.
        waitFor(create::isFinishing);
        assertEquals("新写的一条", newest().get("content").getAsString());
        feeds.findViewById(R.id.weibo_tab_new).performClick();
        // The new weibo is expected as row 0, that is, newest first once the tab has reloaded.
        waitFor(() -> "新写的一条".equals(text(row(list, 0), R.id.weibo_content)));

        // The photo path needs mounted external storage, and MediaScan is registered under the
        // media store's authority so that the screen's call to that provider is answered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
        WeiboCreateActivity photo = Robolectric.buildActivity(WeiboCreateActivity.class).setup().get();
        photo.findViewById(R.id.camera).performClick();
        // Item 0 of the picker dialog is the camera choice; the camera intent it starts is read on
        // the next line.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(photo).getNextStartedActivity();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 4x4 JPEG, so that the upload can be compared byte for byte with what the server
        // later serves.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The image is written to the EXTRA_OUTPUT path the screen asked the camera to use, as a
        // camera app would.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            out.write(jpeg.toByteArray());
        }
        // The result carries no data intent, so the screen has to pick the picture up from the
        // file it named itself.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        // No text is typed here; the assertions below expect the server to store "发布图片" and the
        // postimage type.
        photo.getCustomTitle().getRightButton().performClick();
        waitFor(photo::isFinishing);
        JsonObject w = newest();
        assertEquals("发布图片", w.get("content").getAsString());
        assertEquals("postimage", w.get("type").getAsString());
        // The first attach entry's origin_url is fetched, and its bytes must equal the JPEG
        // written above, so the file is stored and served unchanged.
        String url = w.getAsJsonArray("attach").get(0).getAsJsonObject().get("origin_url").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(jpeg.toByteArray(), in.readAllBytes());
        }
    }

    @Test
    public void moreThan140CharactersOrNothingIsRefused() {
        // Count taken before the attempts; the last assertion checks that neither refused send
        // added a row.
        int weibos = server.table("weibos").size();
        WeiboCreateActivity create = Robolectric.buildActivity(WeiboCreateActivity.class).setup().get();
        EditText edit = create.findViewById(R.id.send_content);
        View send = create.getCustomTitle().getRightButton();
        edit.setText("字".repeat(141));
        // 141 characters against the 140 limit leaves the counter at -1.
        assertEquals("-1", ((TextView) create.findViewById(R.id.overWordCount)).getText().toString());
        send.performClick();
        assertEquals(create.getString(R.string.word_limit), ShadowToast.getTextOfLatestToast());

        // Whitespace only is treated like empty text, so a send with it must be refused with the
        // empty-weibo toast.
        edit.setText("  ");
        send.performClick();
        // The wait also requires the send button to be enabled again, so the refused attempt has
        // fully finished before the table is counted.
        waitFor(() -> "微博不能为空".equals(ShadowToast.getTextOfLatestToast()) && send.isEnabled());
        assertEquals(weibos, server.table("weibos").size());
    }

    @Test
    public void insertsAnAtNameATopicAndAFace() {
        WeiboCreateActivity create = Robolectric.buildActivity(WeiboCreateActivity.class).setup().get();
        EditText edit = create.findViewById(R.id.send_content);

        create.findViewById(R.id.at).performClick();
        AtContactActivity at = next(create, AtContactActivity.class);
        SociaxList users = at.findViewById(R.id.find_userList);
        // The two seeded users; the first row is taken as the contact to insert.
        waitFor(() -> rows(users) == 2);
        users.performItemClick(row(users, 0), 0, 0);
        // The result is delivered by hand, with the @ screen's own intent as the request.
        shadowOf(create).receiveResult(at.getIntent(), Activity.RESULT_OK, shadowOf(at).getResultIntent());

        create.findViewById(R.id.topic).performClick();
        // The request is peeked before next consumes it, because the topic's result has to be
        // matched to this request.
        Intent topicRequest = shadowOf(create).peekNextStartedActivity();
        AtTopicActivity topic = next(create, AtTopicActivity.class);
        SociaxList topics = topic.findViewById(R.id.topic_list);
        waitFor(() -> rows(topics) == 1);
        topics.performItemClick(row(topics, 0), 0, 0);
        shadowOf(create).receiveResult(topicRequest, Activity.RESULT_OK, shadowOf(topic).getResultIntent());
        // The @name and the topic are each followed by a space, and the topic is wrapped in #.
        assertEquals("@friend #摄影#", edit.getText().toString());

        GridView faces = create.findViewById(R.id.face_panel);
        create.findViewById(R.id.face).performClick();
        assertEquals(View.VISIBLE, faces.getVisibility());
        // With the cursor at 0, the face is inserted at the start of the text rather than
        // appended.
        edit.setSelection(0);
        faces.performItemClick(null, 0, 0);
        assertEquals("[微笑]@friend #摄影#", edit.getText().toString());
        // Tapping the text field closes the face panel again.
        edit.performClick();
        assertEquals(View.GONE, faces.getVisibility());
    }

    @Test
    public void theAtListPagesItsUsersAndASearchsResults() {
        // 21 added users with uids 11 to 31. With the two seeded users the list holds 23: a first
        // page of 20, then 3 more from the footer, so user21 is at index 22.
        for (int i = 1; i <= 21; i++) {
            add("users", "{\"uid\": " + (10 + i) + ", \"uname\": \"user" + i + "\", \"sex\": \"1\"}");
        }
        WeiboCreateActivity create = Robolectric.buildActivity(WeiboCreateActivity.class).setup().get();
        create.findViewById(R.id.at).performClick();
        AtContactActivity at = next(create, AtContactActivity.class);
        SociaxList users = at.findViewById(R.id.find_userList);
        waitFor(() -> rows(users) == 20);
        users.findViewById(R.id.footer_content).performClick();
        waitFor(() -> rows(users) == 23);
        assertEquals("user21", names(users).get(22));

        ((EditText) ((ViewGroup) at.findViewById(R.id.editCancel1)).getChildAt(0)).setText("user");
        at.findViewById(R.id.go_for_search).performClick();
        // "user" matches the 21 added names: a first page of 20 starting at user1, then 1 more
        // after the footer tap, which puts user21 at index 20.
        waitFor(() -> rows(users) == 20 && "user1".equals(names(users).get(0)));
        users.findViewById(R.id.footer_content).performClick();
        waitFor(() -> rows(users) == 21);
        assertEquals("user21", names(users).get(20));
    }

    @Test
    public void commentsRepliesRepostsAndWritesFromAWeibosPage() throws Exception {
        // The page is opened on weibo 2 with that weibo's JSON, fetched through DiggApi, as its
        // "data" extra.
        Intent open = new Intent().putExtra("data", DiggApi.getWeibo(2).getJsonData());
        ActivityController<ThinksnsWeiboContent> shown = Robolectric.buildActivity(ThinksnsWeiboContent.class, open).setup();
        ThinksnsWeiboContent page = shown.get();
        SociaxList comments = page.findViewById(R.id.weibo_comment_list);
        waitFor(() -> rows(comments) == 1);
        // Builds the list's item views so that later row counts and taps see real rows.
        shadowOf(comments).populateItems();

        page.findViewById(R.id.weibo_comment_send).performClick();
        // Pausing and resuming around the send screen mirrors the page going to the background;
        // the comment count and list are expected to refresh on return.
        shown.pause();
        send(next(page, WeiboSendActivity.class), "写得好");
        shown.resume();
        waitFor(() -> rows(comments) == 2 && "评论(2)".equals(text(page, R.id.text_comment_num)));
        // Tapping the count starts the full comment list, which is built from the intent the page
        // started.
        page.findViewById(R.id.text_comment_num).performClick();
        ActivityController<ThinksnsWeiboComment> all = Robolectric.buildActivity(ThinksnsWeiboComment.class,
                shadowOf(page).getNextStartedActivity()).setup();
        SociaxList allComments = all.get().findViewById(R.id.weibo_comment_list);
        waitFor(() -> rows(allComments) == 2);
        // On the full list the title's right button opens the sender; a third comment must then
        // show after resume.
        all.get().getCustomTitle().getRightButton().performClick();
        all.pause();
        send(next(all.get(), WeiboSendActivity.class), "再评一条");
        all.resume();
        waitFor(() -> rows(allComments) == 3);

        page.findViewById(R.id.weibo_repost).performClick();
        send(next(page, WeiboSendActivity.class), "转一下");
        JsonObject repost = newest();
        assertEquals("转一下", repost.get("content").getAsString());
        // A repost is stored as a new weibo whose transpond_id is the weibo it came from.
        assertEquals(2, repost.get("transpond_id").getAsInt());

        // send_type 1 with commentId and username makes a reply: the stored text gains the
        // "回复@friend：" prefix, and comment 1 belongs to weibo 2.
        Intent reply = new Intent().putExtra("send_type", 1).putExtra("commentId", 1).putExtra("username", "friend");
        WeiboSendActivity replying = Robolectric.buildActivity(WeiboSendActivity.class, reply).setup().get();
        send(replying, "谢谢");
        JsonObject last = null;
        // The table's last row, in table order, is taken as the reply just sent.
        for (JsonElement e : server.table("weibo_comments")) {
            last = e.getAsJsonObject();
        }
        assertEquals("回复@friend：谢谢", last.get("content").getAsString());
        assertEquals(2, last.get("weibo_id").getAsInt());
        // The first comment sent above was stored as comment_id 2.
        assertEquals("写得好", server.find("weibo_comments", "comment_id", "2").get("content").getAsString());

        // send_type 3 with to_uid 2 makes a private message, stored with demo's uid 1 as from_uid.
        Intent message = new Intent().putExtra("send_type", 3).putExtra("to_uid", 2);
        send(Robolectric.buildActivity(WeiboSendActivity.class, message).setup().get(), "你好");
        assertEquals("你好", server.find("messages", "from_uid", "1").get("content").getAsString());
    }

    /** The media store Android hands a camera's file: here it scans the file as itself. */
    public static class MediaScan extends EmptyProvider {
        /**
         * Answers any call with a Bundle whose EXTRA_STREAM is a file Uri for the path passed as
         * arg.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /**
     * Appends to whatever the field already holds, then sends and waits until the screen finishes,
     * so callers can read the server right after.
     */
    private static void send(WeiboSendActivity screen, String text) {
        EditText edit = screen.findViewById(R.id.et_comment_content);
        edit.setText(edit.getText() + text);
        screen.getCustomTitle().getRightButton().performClick();
        waitFor(screen::isFinishing);
    }

    private JsonObject newest() {
        // Locks on server while the table is scanned, so the scan is serialised against any other
        // code that synchronises on that same object.
        synchronized (server) {
            JsonObject newest = null;
            for (JsonElement e : server.table("weibos")) {
                JsonObject w = e.getAsJsonObject();
                // Keeps the weibo with the largest weibo_id, so with ids 2 and 5 it returns 5; an
                // empty table gives null.
                if (newest == null || w.get("weibo_id").getAsInt() > newest.get("weibo_id").getAsInt()) {
                    newest = w;
                }
            }
            return newest;
        }
    }
}
