/*
 * Shows the chat inbox. onCreate seeds an InboxListAdapter with the application's cached history
 * list when that list is non-empty, and with a new empty list otherwise. It binds the adapter to
 * the MessageInboxList and stores the pair in chatList and chatAdapter. It then loads the first
 * data and scrolls to the position passed in the intent. Refresh and load-more requests go to
 * inboxAdapter.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.adapter.InboxListAdapter;
import com.melbeno.sociax.component.MessageInboxList;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class ChatAppActivity extends ThinksnsAbscractActivity {

	@Override
	public final String getTitleText() {
		return getString(R.string.recent);
	}
	@Override
	protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	};
	@Override
	protected final int getLayoutId() {
		return R.layout.chat_app;
	}
	
	private MessageInboxList inboxList;
	private InboxListAdapter inboxAdapter;
	private SociaxList chatList;
	private BaseDataAdapter chatAdapter;

	@Override public final ListDataSource getDataSource() {
		return chatList;
	}
	@Override public final void refreshData() {
		inboxAdapter.refresh();
	}
	@Override public final void loadMoreData() {
		inboxAdapter.loadMore();
	}
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inboxList = (MessageInboxList)findViewById(R.id.chat_list);
		Thinksns thinksnsApp = (Thinksns)getApplicationContext();
		ContactList contacts = new ContactList();
		ContactList historyMessages = thinksnsApp.getMessageCache().getHistoryList();

		// A cached history of, say, 5 messages becomes the adapter's starting list. A size of 0
		// falls back to a fresh empty ContactList.
		if (historyMessages.size() != 0){
			inboxAdapter = new InboxListAdapter(this, historyMessages);
		}
		else {
			inboxAdapter = new InboxListAdapter(this, contacts);
		}
		inboxList.bindAdapter(inboxAdapter, System.currentTimeMillis(), this);
		// chatList must be set here, because getDataSource returns it and the scroll below uses
		// it.
		chatAdapter = inboxAdapter;
		chatList = inboxList;
		chatAdapter.loadInitData();

		// 滑动条回弹
		Bundle extras = getIntent().getExtras();
		// Without extras the list goes to item 0. setSelectionFromTop places the chosen item 20
		// pixels below the top edge of the list.
		int top = 0;
		if (extras != null) {
			top = extras.getInt("position");
		}
		chatList.setSelectionFromTop(top, 20);
	}
}
