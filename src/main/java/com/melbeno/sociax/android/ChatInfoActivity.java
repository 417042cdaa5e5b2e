/*
 * Shows one private conversation, identified by the intent's "messageId", with an input field and
 * a send button. onCreate starts a WorkerThread and hands its looper to a ChatInfoHandler. It
 * binds a ChatMessageAdapter in chat mode to the MessageDetail list and loads the first page.
 * While the screen is resumed, a Timer runs ChatLoopTask every 3 seconds after a 1-second delay.
 * onPause cancels that Timer and clears isVisible, and onResume creates a new Timer because a
 * cancelled Timer cannot be scheduled again.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.ChatMessageAdapter;
import com.melbeno.sociax.component.MessageDetail;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;

import java.util.Timer;

public class ChatInfoActivity extends ThinksnsAbscractActivity {
	
	@Override
	public final String getTitleText() {
		return getString(R.string.chat_title);
	}
	@Override
	protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}
	@Override
	protected final int getLayoutId() {
		return R.layout.chat_info;
	}

	EditText chatInput;// 聊天输入框
	private Button sendButton;// 聊天发送按钮
	private LinearLayout utilLayout;
	private ChatMessageAdapter chatInfoAdapter;
	/**
	 * Static, so each onCreate replaces the single thread shared by every instance of this
	 * activity.
	 */
	static WorkerThread chatThread;
	ChatInfoHandler chatWorker;
	private boolean isVisible;
	
	MessageDetail messageDetailList;

	ChatReceiver chatReceiver;
	private Timer refreshTimer;
	
	@Override
	public final ListDataSource getDataSource() {
		return messageDetailList;
	}
	
	@Override
	public final void refreshData() {
		// In normal transcript mode the list scrolls to newly added rows only when it is already
		// at the bottom.
		messageDetailList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
		chatInfoAdapter.refresh();
	}
	
	@Override
	public final void loadMoreData() {
		// needScrollBottom is a one-shot flag. The first loadMore after it is set switches to
		// always-scroll mode so the list moves to the newest rows, and then the flag is cleared.
		if (chatInfoAdapter.needScrollBottom) {
			messageDetailList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			chatInfoAdapter.needScrollBottom = false;
		}
		chatInfoAdapter.loadMore();
	}
	
	@Override public final int getRightRes() {
		return R.drawable.menu_setting_img;
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Thinksns thinksnsApp = (Thinksns) getApplicationContext();
		chatThread = new WorkerThread(thinksnsApp, "Publish data");
		chatWorker = new ChatInfoHandler(this, chatThread.getLooper(), this);
		messageDetailList = (MessageDetail) findViewById(R.id.chat_info_list);

		// 界面的初始化
		sendButton = (Button) findViewById(R.id.btn_send_chat);
		chatInput = (EditText) findViewById(R.id.text_chat_context);
		utilLayout = (LinearLayout) findViewById(R.id.chat_info_util);
		// 设置发送按钮的点击事件
		sendButton.setOnClickListener(new ChatSendClickListener(this, (byte) 0));

		ContactList historyMessages = new ContactList();
		// Only the id is set on this PrivateMessage before it goes to the adapter together with an
		// empty history list.
		PrivateMessage message = new PrivateMessage();
		message.setMessageId(getIntentData().getInt("messageId"));
		chatInfoAdapter = new ChatMessageAdapter(this, message,historyMessages);
		chatInfoAdapter.isChatMode = true;
		messageDetailList.bindAdapter(chatInfoAdapter, System.currentTimeMillis(), this);
		chatInfoAdapter.loadInitData();

		// 滑动条回弹
		Bundle extras = getIntent().getExtras();
		int top = 0;
		if (extras != null) {
			top = extras.getInt("position");
		}
		// Without a "position" extra the list starts at item 0, placed 20 pixels from the top.
		messageDetailList.setSelectionFromTop(top, 20);

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
		// 停止循环检查聊天记录
		refreshTimer.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isVisible = true;
		// 启动循环检查聊天记录
		refreshTimer = new Timer();
		// The first run comes 1000 ms after resume and then every 3000 ms, for example at 1 s, 4 s
		// and 7 s.
		refreshTimer.schedule(new ChatLoopTask(this), 1000, 3000);

	}
}
