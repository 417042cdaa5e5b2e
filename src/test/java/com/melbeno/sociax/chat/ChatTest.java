/*
 * Exercises private messaging and the contact pickers against the test server. Messages are seeded
 * through the app's MessageApi or the server's Messages helper, screens are built with
 * Robolectric, and results are read back from the list adapters or the server's tables. Logging in
 * as another user between steps switches whose inbox the API reads, so the order of loginAs calls
 * decides which side of a conversation each assertion sees. The private helpers unwrap the
 * header-wrapped list adapters into plain message contents.
 */
package com.melbeno.sociax.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.google.gson.JsonElement;
import com.melbeno.sociax.ServerTestBase;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.chat.ChatAppActivity;
import com.melbeno.sociax.android.chat.ChatContactListActivity;
import com.melbeno.sociax.android.chat.ChatInfoActivity;
import com.melbeno.sociax.android.chat.oChatContactListActivity;
import com.melbeno.sociax.api.MessageApi;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import sociaxserver.Messages;

public class ChatTest extends ServerTestBase {

    @Test
    public void sentMessageShowsInBothInboxesAndTheConversation() throws Exception {
        // friend sends the first message, so demo's inbox starts with one unread conversation.
        loginAs("friend", "654321");
        int listId = api().createChat("demo");
        PrivateMessage hello = new PrivateMessage();
        hello.setMessageId(listId);
        hello.setContent("你好");
        assertTrue(api().sendReply(hello));

        loginAs("demo", "123456");
        ChatAppActivity inbox = Robolectric.buildActivity(ChatAppActivity.class).setup().get();
        ListView rows = inbox.findViewById(R.id.chat_list);
        waitFor(() -> contents(rows).contains("你好"));
        // An unread count of 1 is expected because only friend's single message has arrived and
        // demo has not opened the chat yet.
        assertEquals(1, ((PrivateMessage) rows.getItemAtPosition(0)).getUnreadCount());
        click(rows, 0);

        // In Robolectric the row click only records an intent, so the conversation screen is built
        // from that intent by hand.
        Intent open = shadowOf(inbox).getNextStartedActivity();
        ActivityController<ChatInfoActivity> chat = Robolectric.buildActivity(ChatInfoActivity.class, open).setup();
        ListView messages = chat.get().findViewById(R.id.chat_info_list);
        waitFor(() -> contents(messages).contains("你好"));
        ((EditText) chat.get().findViewById(R.id.text_chat_context)).setText("你也好");
        chat.get().findViewById(R.id.btn_send_chat).performClick();
        waitFor(() -> contents(messages).contains("你也好"));
        // Pausing the screen and sleeping leaves time for the reply's request to finish before the
        // inbox is read through the API.
        chat.pause();
        Thread.sleep(300);

        // Both sides must show the reply as their latest row: demo's inbox first, then friend's
        // after switching login, where the sender must be demo.
        assertEquals("你也好", ((PrivateMessage) api().getInbox().get(0)).getContent());
        loginAs("friend", "654321");
        PrivateMessage friendsRow = (PrivateMessage) api().getInbox().get(0);
        assertEquals("你也好", friendsRow.getContent());
        assertEquals("demo", friendsRow.getFromUname());
    }

    @Test
    public void aNewConversationShowsASentMessageOnceAndAReplyAfterAPoll() throws Exception {
        loginAs("demo", "123456");
        int listId = api().createChat("friend");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class);
        open.putExtra("messageId", listId);
        open.putExtra("chat_name", "friend");
        // The chat is opened straight from an intent that carries the list id under messageId and
        // the peer name under chat_name.
        ActivityController<ChatInfoActivity> chat = Robolectric.buildActivity(ChatInfoActivity.class, open).setup();
        ListView messages = chat.get().findViewById(R.id.chat_info_list);
        ((EditText) chat.get().findViewById(R.id.text_chat_context)).setText("hello");
        chat.get().findViewById(R.id.btn_send_chat).performClick();
        // Polls the server's messages table until a row for this list exists, then sleeps so that
        // the send's follow-up reload is still pending when the manual load starts.
        while (server.find("messages", "list_id", String.valueOf(listId)) == null) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        // A poll's reload comes in while the send's own reload waits on the UI thread.
        chat.get().loadMoreData();
        waitFor(() -> contents(messages).contains("hello"));

        Messages.send(server, 2, listId, "在吗");
        waitFor(() -> contents(messages).contains("在吗"));
        // Comparing the whole list, rather than using contains, checks that the overlapping
        // reloads left hello only once, followed by the reply friend sent through the server as
        // uid 2.
        assertEquals(List.of("hello", "在吗"), contents(messages));

        // A chat with another user opened over this one and closed again; this one still sends to its own.
        chat.pause();
        // Copying the first intent keeps its other extras while messageId and chat_name are
        // replaced for a chat with painter. That screen runs its whole lifecycle before this one
        // resumes.
        Intent other = new Intent(open).putExtra("messageId", api().createChat("painter")).putExtra("chat_name", "painter");
        Robolectric.buildActivity(ChatInfoActivity.class, other).setup().pause().stop().destroy();
        chat.resume();
        ((EditText) chat.get().findViewById(R.id.text_chat_context)).setText("还在");
        chat.get().findViewById(R.id.btn_send_chat).performClick();
        waitFor(() -> contents(messages).contains("还在"));

        // A send the network fails puts the text back to send again.
        server.stop();
        ((EditText) chat.get().findViewById(R.id.text_chat_context)).setText("断网了");
        chat.get().findViewById(R.id.btn_send_chat).performClick();
        waitFor(() -> "断网了".equals(text(chat.get(), R.id.text_chat_context)));
        chat.pause();
    }

    @Test
    public void theInboxPagesFromItsFirstPageAgainAfterARefresh() throws Exception {
        loginAs("demo", "123456");
        // Creates 21 conversations between uids 1 and 2, each with one message from uid 2, so the
        // inbox holds one more row than the 20 a page shows.
        for (int i = 1; i <= 21; i++) {
            int listId = server.nextId("message_lists", "list_id");
            add("message_lists", "{\"list_id\": " + listId + ", \"member_uids\": [1, 2], \"unread\": {}}");
            Messages.send(server, 2, listId, "第" + i + "条");
        }
        ChatAppActivity inbox = Robolectric.buildActivity(ChatAppActivity.class).setup().get();
        ListView rows = inbox.findViewById(R.id.chat_list);
        waitFor(() -> contents(rows).size() == 20);
        // Load more brings in the 21st row. The refresh must drop back to one page of 20, and a
        // further load must fetch the second page again.
        inbox.loadMoreData();
        waitFor(() -> contents(rows).size() == 21);

        inbox.refreshData();
        waitFor(() -> contents(rows).size() == 20);
        inbox.loadMoreData();
        waitFor(() -> contents(rows).size() == 21);
        // The last row is 第1条, the earliest message, which shows newest-first order and that
        // paging restarted after the refresh.
        assertEquals("第1条", contents(rows).get(20));
    }

    @Test
    public void newChatPicksAUserAndOpensTheConversation() throws Exception {
        loginAs("demo", "123456");
        ChatAppActivity inbox = Robolectric.buildActivity(ChatAppActivity.class).setup().get();
        inbox.getCustomTitle().getRightButton().performClick();
        // Robolectric records a for-result start in both of the shadow's queues, so the plain
        // queue is drained here. Otherwise the later peek would see the picker instead of the
        // conversation.
        ShadowActivity.IntentForResult pickIntent = shadowOf(inbox).getNextStartedActivityForResult();
        shadowOf(inbox).getNextStartedActivity();
        ChatContactListActivity pick = Robolectric.buildActivity(ChatContactListActivity.class, pickIntent.intent)
                .setup().get();
        ListView users = pick.findViewById(R.id.find_userList);
        waitFor(() -> names(users).contains("friend"));

        pick.findViewById(R.id.go_for_search).performClick();
        // Searching with an empty box only shows the input_key toast.
        assertEquals(pick.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());
        EditText name = (EditText) ((ViewGroup) pick.findViewById(R.id.editCancel1)).getChildAt(0);
        name.setText("pain");
        pick.findViewById(R.id.go_for_search).performClick();
        waitFor(() -> names(users).equals(List.of("painter")));
        // A second matching user, uid 4, is added after the search, so refreshData must rerun the
        // same query and list both names in order.
        add("users", "{\"uid\": 4, \"uname\": \"painter2\"}");
        pick.refreshData();
        waitFor(() -> names(users).equals(List.of("painter", "painter2")));
        click(users, 0);
        // Picking a user finishes the picker. Its result code and intent are then handed to the
        // inbox by hand with receiveResult.
        assertTrue(pick.isFinishing());

        shadowOf(inbox).receiveResult(pickIntent.intent, shadowOf(pick).getResultCode(),
                shadowOf(pick).getResultIntent());
        waitFor(() -> shadowOf(inbox).peekNextStartedActivity() != null);
        Bundle chat = shadowOf(inbox).getNextStartedActivity().getExtras();
        assertEquals("painter", chat.getString("chat_name"));
        JsonElement list = server.find("message_lists", "list_id", String.valueOf(chat.getInt("messageId")))
                .get("member_uids");
        // painter2 was given uid 4, and the new list is expected to hold demo (uid 1) and painter
        // as uid 3.
        assertEquals("[1,3]", list.toString());
    }

    @Test
    public void contactPickerReturnsThePickedNumbersAndEnterAddsACategory() throws Exception {
        // Registers PhoneContacts under the contacts authority, so the picker's address-book query
        // returns the two fixed rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        loginAs("demo", "123456");
        ActivityController<oChatContactListActivity> screen = Robolectric.buildActivity(oChatContactListActivity.class).setup();
        oChatContactListActivity picker = screen.get();
        ShadowWindowManagerImpl windows = Shadow.extract(picker.getSystemService(Context.WINDOW_SERVICE));
        // The picker adds a TextView straight to the window manager. It is kept so the end of the
        // test can check that destroy removes it.
        View overlay = windows.getViews().stream().filter(v -> v instanceof TextView).findFirst().get();
        ListView contacts = picker.findViewById(R.id.list_view);
        assertEquals(2, contacts.getCount());
        // Row 1's view is built through the adapter and its add_task_email_layout tapped. This
        // chooses the second contact, whose number 13800000002 is the only one expected in the
        // result.
        View row = contacts.getAdapter().getView(1, null, contacts);
        row.findViewById(R.id.add_task_email_layout).performClick();

        EditText search = picker.findViewById(R.id.task_cate_eidt);
        search.setText("工作");
        // Only an Enter key-up is dispatched. The category is expected on the server for uid 1
        // once the 添加成功 toast appears.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("工作", server.find("task_categories", "uid", "1").get("category_name").getAsString());

        // The right title image returns RESULT_OK with the chosen numbers under the emailAdd
        // extra.
        picker.findViewById(R.id.task_right_img).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(List.of("13800000002"), shadowOf(picker).getResultIntent().getStringArrayListExtra("emailAdd"));
        screen.destroy();
        assertFalse(windows.getViews().contains(overlay));
    }

    /** The phone's address book, as the contacts provider answers a query for phone numbers. */
    public static class PhoneContacts extends EmptyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"Anna", "13800000001", "Anna"});
            cursor.addRow(new Object[] {"李四", "13800000002", "li si"});
            return cursor;
        }
    }

    /**
     * Fetched from the application on every call. The inbox checks for demo and then friend rely
     * on each call acting for the user most recently logged in.
     */
    private static MessageApi api() {
        return ((Thinksns) RuntimeEnvironment.getApplication()).getMessageApi();
    }

    /** Taps a row as the list does, with the row view its adapter builds. */
    private static void click(ListView list, int position) {
        // Passes the adapter-built row and the list's own item id, the same arguments a real tap
        // gives the click listener.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /**
     * Maps each data row to its text. A row that is not a PrivateMessage makes the cast throw.
     */
    private static ArrayList<String> contents(ListView list) {
        ArrayList<String> out = new ArrayList<>();
        for (Object row : rows(list)) {
            out.add(((PrivateMessage) row).getContent());
        }
        return out;
    }

    private static ContactList rows(ListView list) {
        ContactList out = new ContactList();
        // ListView wraps its adapter when header or footer views are present, so the wrapped
        // adapter is read to count and fetch only data rows. A list whose adapter is not a
        // HeaderViewListAdapter makes this cast fail.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(adapter.getItem(i));
        }
        return out;
    }
}
