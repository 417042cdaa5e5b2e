package com.melbeno.sociax.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.google.gson.JsonObject;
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
        waitFor(() -> text(atMe, 0, R.id.weibo_content).equals("@demo 周末一起去拍照吧"));
        assertEquals(1, atMe.getCount() - 1);

        SociaxList comments = messages("comment").findViewById(R.id.ml_comment_list);
        waitFor(() -> text(comments, 0, R.id.comment_content).equals("沙发"));
        assertEquals(1, comments.getCount() - 1);
    }

    @Test
    public void myCommentsFromMyProfileListTheCommentsISent() {
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", 2);
        c.addProperty("weibo_id", 1);
        c.addProperty("uid", 1);
        c.addProperty("content", "拍得真好");
        c.addProperty("ctime", 1700000800);
        server.table("weibo_comments").add(c);

        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.user_info_comment).performClick();
        CommentSendActivity mine = next(profile, CommentSendActivity.class);
        SociaxList list = mine.findViewById(R.id.comment_send_list);
        waitFor(() -> text(list, 0, R.id.comment_content).equals("拍得真好"));
        assertEquals(1, list.getCount() - 1);
    }

    private static MessageListActivity messages(String remindType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        intent.putExtra("remindType", remindType);
        return Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
    }

    private static String text(SociaxList list, int row, int id) {
        if (list.getCount() - 1 <= row) {
            return "";
        }
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
