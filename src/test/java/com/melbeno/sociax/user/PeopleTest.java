/*
 * Drives the people screens through Robolectric against the test server as demo: a profile's
 * follow and blacklist buttons, the avatar upload, the photo wall, the friends tabs, two following
 * lists, the find-people search and the profile editor. Each test acts on the UI, then waits until
 * the server's stored rows (read through has, follows and user) and the screen both show the
 * change. When a test needs more data, it adds records to the server with add before the screen
 * loads. profile, followings and pickAvatar build the intents and activity results these screens
 * expect.
 */
package com.melbeno.sociax.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.google.gson.JsonObject;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.find.TagActivity;
import com.melbeno.sociax.android.firend.MyFirendMainActivity;
import com.melbeno.sociax.android.user.EditInfoActivity;
import com.melbeno.sociax.android.user.ThinksnsFollow;
import com.melbeno.sociax.android.user.UserInfoActivity;
import com.melbeno.sociax.android.user.UserWbPhotoListActivity;
import com.melbeno.sociax.api.FollowApi;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.PhotoItem;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The people jobs, as demo (uid 1; follows friend, followed by painter). */
public class PeopleTest extends ServerTestBase {

    @Before
    public void login() {
        // demo is uid 1, the uid that every has and follows check below uses.
        loginAs("demo", "123456");
    }

    @Test
    public void followThenUnfollowFromAProfile() throws Exception {
        // uid 3 is painter, whom demo does not follow yet, so the first click follows.
        UserInfoActivity profile = profile(3);
        TextView follow = profile.findViewById(R.id.user_info_follow);
        waitFor(() -> "painter".equals(text(profile, R.id.user_info_name)));

        follow.performClick();
        // The condition needs both the user_follows row for (1, 3) and the new label, so a changed
        // label with no stored row keeps it waiting.
        waitFor(() -> follows(1, 3) && "取消关注".equals(follow.getText().toString()));
        follow.performClick();
        // The second click undoes the follow: the row goes and the label returns to the follow
        // text.
        waitFor(() -> !follows(1, 3) && "关注".equals(follow.getText().toString()));
    }

    @Test
    public void blacklistAddAndRemove() throws Exception {
        UserInfoActivity profile = profile(2);
        TextView blacklist = profile.findViewById(R.id.user_info_blacklist);
        waitFor(() -> "friend".equals(text(profile, R.id.user_info_name)));

        blacklist.performClick();
        // has looks for a user_blacklist row of user 1 whose fuid is 2.
        waitFor(() -> has("user_blacklist", 1, "fuid", 2) && "移出黑名单".equals(blacklist.getText().toString()));
        blacklist.performClick();
        waitFor(() -> !has("user_blacklist", 1, "fuid", 2) && "加黑名单".equals(blacklist.getText().toString()));
        // With friend off the list again, the API is called directly, and both adding and removing
        // must report true.
        AccessTokenModel friend = new AccessTokenModel();
        friend.setUid(2);
        assertTrue(FollowApi.addToBlackList(friend));
        assertTrue(FollowApi.removeFromBlackList(friend));
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        // Built with no uid extra, the profile shows the logged-in user's own page, as the demo
        // name check confirms.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "demo".equals(text(profile, R.id.user_info_name)));

        pickAvatar(profile);

        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject me = user(1);
        // The stored face ends with the avatar path for uid 1, and the server holds non-empty
        // bytes there, so the three bytes from pickAvatar were uploaded.
        assertTrue(me.get("face").getAsString().endsWith("/data/avatar/1_1.jpg"));
        assertTrue(server.files.get("/data/avatar/1_1.jpg").length > 0);
    }

    @Test
    public void aFollowOrAvatarUploadCutOffByTheNetworkCanBeTriedAgain() throws Exception {
        UserInfoActivity mine = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Both profiles are opened, and their names are awaited, before the server stops, since
        // nothing can load afterwards.
        UserInfoActivity painter = profile(3);
        TextView follow = painter.findViewById(R.id.user_info_follow);
        waitFor(() -> "demo".equals(text(mine, R.id.user_info_name)) && "painter".equals(text(painter, R.id.user_info_name)));
        // From here every request fails, so the follow and the upload both take their error paths.
        server.stop();

        follow.performClick();
        // Exactly one toast, the network-failure text, is expected from the failed follow.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("网络服务故障,请稍后重试", ShadowToast.getTextOfLatestToast());
        // The button still takes clicks after the failure, so the follow can be tried again.
        assertTrue(follow.isClickable());

        pickAvatar(mine);
        // A dialog is showing while the upload is tried. After the second toast the dialog is
        // closed and the upload view is GONE.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.GONE, mine.findViewById(R.id.user_info_upload).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void photoWallPagesTheUsersPhotos() throws Exception {
        // Adds a postimage weibo by friend (uid 2) with one attachment; its content and origin_url
        // become the PhotoItem's content and image URL.
        add("weibos", "{\"weibo_id\": 9, \"uid\": 2, \"content\": \"海边\", \"ctime\": 1700002000,"
                + " \"from\": 0, \"type\": \"postimage\", \"attach\": [{\"name\": \"sea.jpg\", \"origin_url\": \"photos/sea.jpg\"}]}");
        UserInfoActivity profile = profile(2);
        profile.findViewById(R.id.user_info_photo).performClick();
        UserWbPhotoListActivity wall = next(profile, UserWbPhotoListActivity.class);

        AdapterView<?> grid = wall.findViewById(R.id.list);
        // The wall's adapter holds exactly this one photo.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        PhotoItem item = (PhotoItem) grid.getAdapter().getItem(0);
        assertEquals("海边", item.getContent());
        assertEquals("photos/sea.jpg", item.getImageUrl());
    }

    @Test
    public void myFriendsTabsAndARowFollowButton() throws Exception {
        MyFirendMainActivity friends = Robolectric.buildActivity(MyFirendMainActivity.class).setup().get();
        AdapterView<?> following = friends.findViewById(R.id.following_list);
        // names reads the user names from the list's rows; demo follows only friend.
        waitFor(() -> names(following).equals(List.of("friend")));

        friends.findViewById(R.id.firend_follower).performClick();
        AdapterView<?> followers = friends.findViewById(R.id.follower_list);
        waitFor(() -> names(followers).equals(List.of("painter")));
        // painter's row: follow back
        ListAdapter rows = (ListAdapter) followers.getAdapter();
        // getView with a null convertView inflates a fresh row bound to painter, so its follow
        // button acts on uid 3 without the row being on screen.
        rows.getView(0, null, followers).findViewById(R.id.follow_button).performClick();
        waitFor(() -> follows(1, 3));

        friends.findViewById(R.id.firend_follow_each).performClick();
        AdapterView<?> each = friends.findViewById(R.id.follow_each_list);
        // After demo follows back, painter follows demo and is followed by demo, so painter is
        // listed under the follow-each tab.
        waitFor(() -> names(each).equals(List.of("painter")));
    }

    @Test
    public void twoFollowingListsKeepTheirUsersAndARefreshedRowShowsItsNewUser() throws Exception {
        // Two ThinksnsFollow screens are open together, for uid 1 and uid 3, and each must keep
        // its own users.
        ThinksnsFollow mine = followings("1");
        SociaxList mineList = mine.findViewById(R.id.follow_list);
        waitFor(() -> names(mineList).equals(List.of("friend")));
        assertEquals("friend", text(row(mineList, 0), R.id.username));
        ThinksnsFollow painters = followings("3");
        waitFor(() -> names(painters.findViewById(R.id.follow_list)).equals(List.of("demo")));

        // Adds demo following painter on the server only; the open list does not change until
        // refreshData.
        add("user_follows", "{\"uid\": 1, \"fuid\": 3}");
        mine.refreshData();
        waitFor(() -> names(mineList).equals(List.of("painter")));
        // The refreshed first row's username must now show painter instead of still showing
        // friend.
        assertEquals("painter", text(row(mineList, 0), R.id.username));
    }

    @Test
    public void findPeopleBySearchOpensAProfile() throws Exception {
        TagActivity find = Robolectric.buildActivity(TagActivity.class).setup().get();
        AdapterView<?> users = find.findViewById(R.id.find_users);
        AdapterView<?> tags = find.findViewById(R.id.find_tags);
        // Both the tags and the full user list must load before the search, so this initial load
        // is finished before the search replaces the rows.
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() > 0
                && names(users).equals(List.of("demo", "friend", "painter")));

        ((EditText) find.findViewById(R.id.find_key)).setText("paint");
        find.findViewById(R.id.find_search).performClick();
        waitFor(() -> names(users).equals(List.of("painter")));
        // Clicks position 0 with a freshly built view of that row; the profile it opens must
        // receive uid 3 as its "uid" extra.
        users.performItemClick(((ListAdapter) users.getAdapter()).getView(0, null, users), 0, 0);
        UserInfoActivity profile = next(find, UserInfoActivity.class);
        assertEquals(3, profile.getIntent().getIntExtra("uid", 0));
    }

    @Test
    public void profileEditIsSavedAndShown() throws Exception {
        // The controller is kept so that the profile can be paused and resumed after the edit.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity profile = controller.get();
        waitFor(() -> "demo".equals(text(profile, R.id.user_info_name)));
        // The title bar's right button opens the editor for the user's own profile.
        profile.getCustomTitle().getRightButton().performClick();
        EditInfoActivity edit = next(profile, EditInfoActivity.class);

        ((EditText) edit.findViewById(R.id.user_name)).setText("demo2");
        ((EditText) edit.findViewById(R.id.text_edit_phone)).setText("13900000000");
        ((EditText) edit.findViewById(R.id.text_edit_info)).setText("你好");
        ((android.widget.RadioGroup) edit.findViewById(R.id.radio_group)).check(R.id.radio_woman);
        // Saving through the editor's right button closes it, which waitFor(edit::isFinishing)
        // detects.
        edit.getCustomTitle().getRightButton().performClick();
        waitFor(edit::isFinishing);

        JsonObject me = user(1);
        assertEquals("demo2", me.get("uname").getAsString());
        // Checking radio_woman is stored as sex "2".
        assertEquals("2", me.get("sex").getAsString());
        assertEquals("13900000000", me.get("phone").getAsString());
        assertEquals("你好", me.get("intro").getAsString());
        // The test pauses and resumes the profile to make it show the saved name and intro.
        controller.pause().resume();
        waitFor(() -> "demo2".equals(text(profile, R.id.user_info_name)) && "你好".equals(text(profile, R.id.user_info_intro)));
    }

    private static UserInfoActivity profile(int uid) {
        // The uid goes into the intent's extras under "uid", the key the profile reads and the
        // find test checks.
        Bundle extras = new Bundle();
        extras.putInt("uid", uid);
        Intent intent = new Intent().putExtras(extras);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    /** The following list of the user that data names (ThinksnsFollow, type 1). */
    private static ThinksnsFollow followings(String data) {
        // Type 1 with the user's uid passed as the string extra "data".
        Intent intent = new Intent().putExtra("type", 1).putExtra("data", data);
        return Robolectric.buildActivity(ThinksnsFollow.class, intent).setup().get();
    }

    /** Picks a gallery photo as the new face, as the avatar's dialog asks. */
    private static void pickAvatar(UserInfoActivity profile) {
        profile.findViewById(R.id.user_info_face).performClick();
        // Position 1 of the avatar dialog's list is the gallery choice. The view argument can be
        // null because only the position and id are needed here.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // Takes the pick intent the activity started for a result, so the result can be delivered
        // back to it.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registers three bytes for the photo URI, so the activity's read of that content returns
        // them.
        shadowOf(profile.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        // Returns RESULT_OK with the photo URI as data, which leads the activity on to the upload.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private JsonObject user(int uid) {
        // server.find matches the uid as a string in the users table.
        return server.find("users", "uid", String.valueOf(uid));
    }

    private boolean follows(int uid, int fuid) {
        return has("user_follows", uid, "fuid", fuid);
    }
}
