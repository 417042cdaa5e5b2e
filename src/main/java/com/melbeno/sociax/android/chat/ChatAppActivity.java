/*
 * Lists recent private-message conversations. onCreate seeds an InboxListAdapter with the history
 * held in MessageCache, binds it to the MessageInboxList and starts the first load. refreshData
 * and loadMoreData forward to that same adapter. The title-bar button opens
 * ChatContactListActivity for a result. The chosen name comes back through onActivityResult and is
 * handed to a ChatOpenTask.
 */
package com.melbeno.sociax.android.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.adapter.InboxListAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.MessageInboxList;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class ChatAppActivity extends ThinksnsAbscractActivity {

    private InboxListAdapter inboxAdapter;
    private MessageInboxList inboxList;
    /**
     * Same object as inboxList, held under the SociaxList type that getDataSource returns.
     */
    private SociaxList listView;

    /**
     * Same object as inboxAdapter, used through its BaseDataAdapter type.
     */
    private BaseDataAdapter chatAdapter;

    @Override
    public final String getTitleText() {
        return getString(R.string.recent);
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new ButtonTitleBar(this, getString(R.string.chat_new));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.chat_app;
    }

    @Override
    public final View.OnClickListener getRightListener() {
        return new OpenContactsListener(this);
    }

    @Override
    public final ListDataSource getDataSource() {
        return listView;
    }

    @Override
    public final void refreshData() {
        inboxAdapter.loadInitData();
    }

    @Override
    public final void loadMoreData() {
        inboxAdapter.loadMore();
    }

    @Override
    public final int getRightRes() {
        return R.drawable.button_send;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inboxList = (MessageInboxList) findViewById(R.id.chat_list);

        final Thinksns app = ((Thinksns) getApplicationContext());

        ContactList datalist = new ContactList();
        ContactList cachedInbox = app.getMessageCache().getHistoryList();
        // When the cache holds conversations, the list starts with those rows. Otherwise the
        // adapter starts from a new empty list.
        if (cachedInbox.size() != 0) {
            inboxAdapter = new InboxListAdapter(this, cachedInbox);
        } else {
            inboxAdapter = new InboxListAdapter(this, datalist);
        }
        inboxList.bindAdapter(inboxAdapter, System.currentTimeMillis(), this);
        chatAdapter = inboxAdapter;

        listView = inboxList;

        chatAdapter.loadInitData();

        Bundle extras = getIntent().getExtras();
        int startRow = 0;
        if (extras != null)
            startRow = extras.getInt("position");
        // Scrolls to the row given by the "position" extra, 20 pixels below the top. It is row 0
        // when there are no extras or no such key.
        listView.setSelectionFromTop(startRow, 20);
    }

    /** The user picked in ChatContactListActivity ("at_name"): opens the chat with that user. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as RESULT_CANCELED when the picker is left with back, opens
        // no chat.
        if (resultCode == RESULT_OK) {
            new ChatOpenTask(this, data.getStringExtra("at_name")).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String launchType = getIntent().getStringExtra("type");
        if (launchType != null) {
            launchType.equals("notify");
        }
    }
}
