/*
 * Each conversation is identified by the "messageId" intent data and titled from "chat_name". The
 * list starts from MessageCache and grows through ChatMessageAdapter loads. SendClickListener
 * posts typed text as what 2 to ChatMessageHandler. While the screen is resumed, ChatPollTask
 * posts what 4 to it every 3 seconds. Replies come back through uiHandler to ChatUiHandler, which
 * clears or restores the input and loads newer messages.
 */
package com.melbeno.sociax.android.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.ChatMessageAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.MessageDetail;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.db.MessageCache;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;
import com.melbeno.sociax.thread.WorkerThread;

import java.util.Timer;

/**
 * A one-to-one chat screen. Sending and polling run on a background looper from WorkerThread, and
 * the results come back to the UI through uiHandler.
 */
public class ChatInfoActivity extends ThinksnsAbscractActivity {

    /**
     * Read and changed by SendClickListener, ChatUiHandler and MessageItemClickListener.
     */
    EditText inputText;
    private Button sendButton;
    private String title;
    private LinearLayout utilBar;
    private ChatMessageAdapter messageAdapter;

    MessageDetail messageList;

    /**
     * A new Timer is made in each onResume and cancelled in onPause. A cancelled java.util.Timer
     * accepts no new tasks, hence the fresh one each time.
     */
    private Timer pollTimer;
    private boolean resumed;

    /**
     * Assigned by ChatMessageHandler's constructor, not by this class.
     */
    ChatUiHandler uiHandler;
    ChatMessageHandler handler;
    /**
     * The text most recently sent. ChatUiHandler puts it back into the input when sending fails.
     */
    String lastMessage;

    private boolean hasLoaded = false;
    /**
     * Static because ChatMessageHandler's field initializers read it through the class. It
     * therefore has to be assigned before that handler is constructed.
     */
    static WorkerThread dataHelper;

    private String defaultTitle = "";

    @Override
    public final String getTitleText() {
        return title;
    }

    @Override
    protected final TitleBar createTitleBar() {
        return new TextTitleBar(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.chat_info;
    }

    @Override
    public final View.OnClickListener getRightListener() {
        return null;
    }

    @Override
    public final ListDataSource getDataSource() {
        return messageList;
    }

    @Override
    public final void refreshData() {
        // In normal transcript mode a reload scrolls to the bottom only if the last row was
        // already visible.
        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        messageAdapter.loadInitData();
    }

    @Override
    public final void loadMoreData() {
        // When the adapter asks for it, this load switches the list to always-scroll, so new
        // messages come into view. The flag is then cleared, so the switch happens once per
        // request.
        if (messageAdapter.needScrollBottom) {
            messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            messageAdapter.needScrollBottom = false;
        }
        messageAdapter.loadMore();
    }

    @Override
    public final int getRightRes() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Thinksns app = ((Thinksns) getApplicationContext());

        // Must precede the handler: ChatMessageHandler runs on this thread's looper, and its field
        // initializers call dataHelper.getApp().
        dataHelper = new WorkerThread(app, "Publish data");
        handler = new ChatMessageHandler(this, dataHelper.getLooper(), this);

        // Built before initTitle, which reads it through getTitleText.
        title = "和“" + getIntentData().getString("chat_name") + "”的对话";

        initTitle();
        messageList = (MessageDetail) findViewById(R.id.chat_info_list);

        sendButton = (Button) findViewById(R.id.btn_send_chat);
        inputText = (EditText) findViewById(R.id.text_chat_context);

        utilBar = (LinearLayout) findViewById(R.id.chat_info_util);
        sendButton.setOnClickListener(new SendClickListener(this));

        MessageCache messageStore = app.getMessageCache();

        ContactList datalist = new ContactList();

        PrivateMessage conversationKey = new PrivateMessage();

        // The key carries only the conversation's message id, and it is passed to the adapter for
        // its loads.
        conversationKey.setMessageId(getIntentData().getInt("messageId"));

        // Replaces the empty list made above with the cached messages for this id.
        datalist = messageStore.getMessages(getIntentData().getInt("messageId"));

        // With nothing cached, the adapter starts from a fresh empty list.
        if (datalist.size() > 0) {
            messageAdapter = new ChatMessageAdapter(this, conversationKey, datalist);
        } else {
            ContactList emptyMessages = new ContactList();
            messageAdapter = new ChatMessageAdapter(this, conversationKey, emptyMessages);
        }

        messageAdapter.isChatMode = true;
        messageList.bindAdapter(messageAdapter, System.currentTimeMillis(), this);

        Bundle extras = getIntent().getExtras();
        int startRow = 0;
        if (extras != null)
            startRow = extras.getInt("position");
        // Row from the "position" extra, or 0 without it, 20 pixels from the top.
        messageList.setSelectionFromTop(startRow, 20);

        messageList.setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        pollTimer = new Timer();
        // First poll 1 second after resuming, then every 3 seconds until onPause.
        pollTimer.schedule(new ChatPollTask(this), 1000, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Stops polling while the screen is not in front.
        pollTimer.cancel();
    }

}
