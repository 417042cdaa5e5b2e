/*
 * Walks demo through the group screens: choosing a group from the title popup, the at-me, comment
 * and member tabs, the member chooser, and composing a post with a mention, a topic and a gallery
 * photo. Each test opens the group app from the home grid and waits for the server-backed lists to
 * fill. Picker screens are built from the intents the composer records. Their answers are fed back
 * through returnTo, and the stored post is then read from the server's groups table.
 */
package com.melbeno.sociax.group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebolw.sociax.android.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.group.ChooseMemberActivity;
import com.melbeno.sociax.android.group.GroupMainActivity;
import com.melbeno.sociax.android.group.GroupWeiboCreate;
import com.melbeno.sociax.android.home.MainGridActivity;
import com.melbeno.sociax.android.weibo.AtContactActivity;
import com.melbeno.sociax.android.weibo.AtTopicActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.model.ContactGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The group jobs as demo (uid 1). Seeded: group 1 摄影小组 (demo, friend) with friend's post that
 * @mentions demo and demo's post that friend commented on; group 2 读书会 (demo) with one post.
 */
public class GroupTest extends ServerTestBase {

    @Before
    public void login() {
        loginAs("demo", "123456");
    }

    @Test
    public void theTitlePopupListsMyGroupsAndAPickShowsThatGroup() {
        GroupMainActivity main = openGroups();
        SociaxList posts = newPosts(main);
        // The first group opened is expected to show two posts, with the greeting text on top.
        waitFor(() -> rows(posts) == 2);
        assertEquals("大家好，我是新来的", text(row(posts, 0), R.id.weibo_content));

        View title = main.getCustomTitle().getTitleView();
        // The tap is repeated inside the wait until the application reports a popup window, so a
        // tap made before the group list is ready does not fail the test.
        waitFor(() -> {
            title.performClick();
            return popup() != null;
        });
        ListView groups = popup().getContentView().findViewById(R.id.lvGroup);
        // The group is chosen by name rather than by position, so the popup's order does not
        // matter. If no name matches, nothing is clicked and the wait for one row below is not
        // met.
        for (int i = 0; i < groups.getCount(); i++) {
            if (((ContactGroup) groups.getItemAtPosition(i)).getName().equals("读书会")) {
                groups.performItemClick(groups.getAdapter().getView(i, null, groups), i, i);
            }
        }
        // The list is looked up again because the pick may replace the view under
        // group_new_layout.
        SociaxList picked = newPosts(main);
        waitFor(() -> rows(picked) == 1);
        assertEquals("这个月读完了一本小说", text(row(picked, 0), R.id.weibo_content));
    }

    @Test
    public void theTabsListAtMeCommentsAndMembersFromTheServer() {
        GroupMainActivity main = openGroups();
        main.findViewById(R.id.group_at_me).performClick();
        SociaxList atMe = main.findViewById(R.id.group_at_list);
        waitFor(() -> rows(atMe) == 1);
        assertEquals("周六去郊外拍照 @demo 一起吗", text(row(atMe, 0), R.id.weibo_content));
        // Switching to the at-me tab must also change the title to the group_at_me string.
        assertEquals(main.getString(R.string.group_at_me), text(main.getCustomTitle().getTitleView(), 0));

        main.findViewById(R.id.group_com).performClick();
        SociaxList comments = main.findViewById(R.id.group_comment_list);
        waitFor(() -> rows(comments) == 1);
        assertEquals("欢迎欢迎", text(row(comments, 0), R.id.comment_content));
        assertEquals(View.GONE, atMe.getVisibility());

        main.findViewById(R.id.group_member).performClick();
        SociaxList members = main.findViewById(R.id.group_member_list);
        waitFor(() -> rows(members) == 2);
        assertEquals("friend", text(row(members, 1), R.id.username));
    }

    @Test
    public void aLongPressOnTheMembersTabListsTheGroupsMembersOnTheirOwnScreen() {
        GroupMainActivity main = openGroups();
        // A long press, not a tap, opens ChooseMemberActivity, which must list the same two
        // members as the tab.
        main.findViewById(R.id.group_member).performLongClick();
        ChooseMemberActivity choose = next(main, ChooseMemberActivity.class);
        SociaxList members = choose.findViewById(R.id.group_member_list);
        waitFor(() -> rows(members) == 2);
        assertEquals("friend", text(row(members, 1), R.id.username));
    }

    @Test
    public void aPostWithMentionTopicAndPhotoJoinsTheGroupsNewPosts() throws Exception {
        GroupMainActivity main = openGroups();
        main.getCustomTitle().getRightButton().performClick();
        ActivityController<GroupWeiboCreate> controller =
                Robolectric.buildActivity(GroupWeiboCreate.class, shadowOf(main).getNextStartedActivity()).setup();
        GroupWeiboCreate create = controller.get();
        EditText content = create.findViewById(R.id.send_content);
        content.setText("周末见");

        create.findViewById(R.id.at).performClick();
        IntentForResult at = shadowOf(create).getNextStartedActivityForResult();
        // Request code 3 marks the mention picker; the gallery pick below uses 1.
        assertEquals(3, at.requestCode);
        ActivityController<AtContactActivity> picker = Robolectric.buildActivity(AtContactActivity.class, at.intent).setup();
        SociaxList users = picker.get().findViewById(R.id.find_userList);
        waitFor(() -> rows(users) > 0);
        for (int i = 0; i < rows(users); i++) {
            if ("friend".equals(text(row(users, i), R.id.tv_name))) {
                users.performItemClick(row(users, i), i, i);
            }
        }
        // The picker's own result code and data, recorded when friend's row was tapped, are passed
        // back.
        returnTo(controller, at, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        assertEquals("周末见@friend ", content.getText().toString());
        // The counter shows how many of 140 characters are left. Here 周末见@friend plus a space is
        // 11 characters, so it reads 129.
        assertEquals(String.valueOf(140 - content.length()), text(create.findViewById(R.id.overWordCount), 0));

        create.findViewById(R.id.topic).performClick();
        IntentForResult topic = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(AtTopicActivity.class.getName(), topic.intent.getComponent().getClassName());
        // The topic screen is never built. Its result is delivered directly with recent_topic set
        // to 摄影, and the composer must append it as #摄影# followed by a space.
        returnTo(controller, topic, Activity.RESULT_OK, new Intent().putExtra("recent_topic", "摄影"));
        assertEquals("周末见@friend #摄影# ", content.getText().toString());

        create.findViewById(R.id.camera).performClick();
        // Item 1 of the camera dialog must start a for-result request with code 1, the gallery
        // pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult gallery = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(1, gallery.requestCode);
        // An 8 by 8 PNG is written to the cache directory, so there is a real file for the
        // composer to read and upload.
        File photo = new File(create.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = Uri.parse("content://gallery/images/7");
        // The content resolver answers a query on the picked URI with PathCursor, which hands back
        // the PNG's path.
        shadowOf(create.getContentResolver()).setCursor(picked, new PathCursor(photo.getPath()));
        returnTo(controller, gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(((ImageView) create.findViewById(R.id.preview)).getDrawable());

        create.getCustomTitle().getRightButton().performClick();
        waitFor(create::isFinishing);
        JsonObject post = lastPost(1);
        // The stored content has lost the trailing space the pickers added. The photo must come
        // back byte for byte after Base64 decoding.
        assertEquals("周末见@friend #摄影#", post.get("content").getAsString());
        assertEquals(1, post.get("uid").getAsInt());
        assertEquals("postimage", post.get("type").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Base64.getDecoder().decode(post.get("photo_data").getAsString()));

        main.findViewById(R.id.group_new).performClick();
        SociaxList posts = newPosts(main);
        // Three rows are expected: the group's two seeded posts plus the new one on top.
        waitFor(() -> rows(posts) == 3);
        assertEquals("周末见@friend #摄影#", text(row(posts, 0), R.id.weibo_content));
    }

    /** Home grid → the installed group app. */
    private GroupMainActivity openGroups() {
        MainGridActivity home = Robolectric.buildActivity(MainGridActivity.class).setup().get();
        // The tap waits until appAt reports an index of 0 or more, since the group app may not be
        // on the grid before its list loads.
        waitFor(() -> appAt(home, "群组") >= 0);
        tapApp(home, "群组");
        return next(home, GroupMainActivity.class);
    }

    /** The picker's answer, delivered as Android does: paused, onActivityResult, resumed. */
    private static void returnTo(ActivityController<GroupWeiboCreate> controller, IntentForResult request,
            int resultCode, Intent data) {
        controller.pause();
        shadowOf(controller.get()).receiveResult(request.intent, resultCode, data);
        controller.resume();
    }

    /** The media store's answer for a picked image: its file path. */
    private static final class PathCursor extends BaseCursor {
        private final String path;

        PathCursor(String path) {
            this.path = path;
        }

        @Override
        public int getColumnIndexOrThrow(String column) {
            return 0;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public String getString(int column) {
            return path;
        }
    }

    private JsonObject lastPost(int groupId) {
        // Holds the server object's monitor while reading and returns the last entry of the
        // group's weibos array. An empty array makes get(-1) throw.
        synchronized (server) {
            JsonObject group = server.find("groups", "group_id", String.valueOf(groupId));
            JsonArray weibos = group.getAsJsonArray("weibos");
            return weibos.get(weibos.size() - 1).getAsJsonObject();
        }
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the application, or null before any has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static SociaxList newPosts(GroupMainActivity main) {
        // The new-posts list is the first child of group_new_layout and is looked up again on each
        // call.
        return (SociaxList) ((LinearLayout) main.findViewById(R.id.group_new_layout)).getChildAt(0);
    }
}
