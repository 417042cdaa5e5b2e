package com.melbeno.sociax.android.weibo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.WordCount;

/**
 * Sends a repost, a comment, a reply or a private message, by "send_type": 0 reposts the weibo in
 * "data" (its JSON), 1 comments on it or, with "commentId" and "username", replies to that
 * comment, 3 writes to the user "to_uid". The title's button sends on a worker (SendHandler).
 */
public class WeiboSendActivity extends ThinksnsAbscractActivity {
	/**
	 * SendHandler quits this worker after every send.
	 */
	static WorkerThread sendStore;
	static Handler sendHandler;
	EditText contentEdit;
	private LoadingView loadingView;

	@Override
	public String getTitleText() {
		// Bundle.getInt gives 0 for a missing "send_type", which reads as a repost.
		switch (getIntentData().getInt("send_type")) {
		case 0:
			return getString(R.string.transpond);
		case 3:
			return getString(R.string.chat);
		default:
			// Type 1 and any other value land here; a commentId above 0 means a reply.
			return getString(getIntentData().getInt("commentId") > 0 ? R.string.weiba_replay_com : R.string.comment);
		}
	}

	@Override
	protected TitleBar createTitleBar() {
		return new ButtonTitleBar(this, getString(R.string.sendMessage));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.comment_post;
	}

	@Override
	public int getRightRes() {
		return R.drawable.button_send;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new SendClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingView = (LoadingView) findViewById(LoadingView.ID);
		contentEdit = (EditText) findViewById(R.id.et_comment_content);
		TextView count = (TextView) findViewById(R.id.word_count_limit);
		count.setText(String.valueOf(WordCount.getMaxLength()));
		contentEdit.addTextChangedListener(new WordCount(contentEdit, count));
		// A reply starts with the reply_to text naming the user, the cursor at its end so typing
		// follows it.
		if (getIntentData().getInt("commentId") > 0) {
			contentEdit.setText(getString(R.string.reply_to, getIntentData().getString("username")));
			contentEdit.setSelection(contentEdit.length());
		}
	}

	/** On the worker, once sent: success closes the screen; a failure shows why. */
	void onSendResult(boolean success, String reason) {
		if (success) {
			loadingView.showTip("发送成功", contentEdit);
			needRefresh = true;
			finish();
		} else {
			// Without a reason from the server or the parser, the default failure text is shown.
			loadingView.showTip(reason == null ? "发送失败" : reason, contentEdit);
		}
	}
}
