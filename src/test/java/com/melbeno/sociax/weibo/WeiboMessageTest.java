/*
 * Opens demo's own lists and checks their rows: a MessageListActivity built with remindType "atme"
 * or "comment", as a reminder would open it, and the sent-comments screen reached from the
 * profile. Each check waits for the first row's text and then asserts there is exactly one row.
 * The local text helper returns "" while a row is missing, so the waits can compare text before
 * the list has loaded.
 */
package com.melbeno.sociax.weibo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.MessageListActivity;
import com.melbeno.sociax.android.user.UserInfoActivity;
import com.melbeno.sociax.android.weibo.CommentSendActivity;
import com.melbeno.sociax.component.SociaxList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The lists of mine, as demo: @me and comments (opened from a reminder), the comments I sent. */
public class WeiboMessageTest extends ServerTestBase {

    @Before
    public void login() {
        loginAs("demo", "123456");
    }

    @Test
    public void aReminderListsTheWeibosThatMentionMeAndTheCommentsOnMine() {
        SociaxList atMe = messages("atme").findViewById(R.id.ml_atom_list);
        // Only the seeded weibo 3 mentions demo.
        waitFor(() -> text(atMe, 0, R.id.weibo_content).equals("@demo 周末一起去拍照吧"));
        assertEquals(1, rows(atMe));

        SociaxList comments = messages("comment").findViewById(R.id.ml_comment_list);
        waitFor(() -> text(comments, 0, R.id.comment_content).equals("沙发"));
        assertEquals(1, rows(comments));
    }

    @Test
    public void myCommentsFromMyProfileListTheCommentsISent() {
        // A comment by demo (uid 1) on weibo 1, so the sent list has exactly one entry.
        add("weibo_comments", "{\"comment_id\": 2, \"weibo_id\": 1, \"uid\": 1, \"content\": \"拍得真好\","
                + " \"ctime\": 1700000800}");

        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_info_comment).performClick();
        CommentSendActivity mine = next(profile, CommentSendActivity.class);
        SociaxList list = mine.findViewById(R.id.comment_send_list);
        waitFor(() -> text(list, 0, R.id.comment_content).equals("拍得真好"));
        assertEquals(1, rows(list));
    }

    private static MessageListActivity messages(String remindType) {
        // The remindType extra picks which of the lists the screen shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        intent.putExtra("remindType", remindType);
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    private static String text(SociaxList list, int i, int id) {
        // Gives "" until row i exists, so the string comparisons in the waits never see a missing
        // row.
        return rows(list) <= i ? "" : text(row(list, i), id);
    }
}
