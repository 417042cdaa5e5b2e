package com.melbeno.sociax.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.SearchListAdapter;
import com.melbeno.sociax.android.user.FollowState;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.component.WeiboList;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.thread.WorkerThread;

/**
 * A topic's page, opened with "topic" (the name between the #s) and type "joinTopic": the weibos
 * that hold #topic#, following the topic, and a new weibo on it (the title's button). The
 * follow calls run on activityHandler's worker
 * (1 state, 2 follow, 3 unfollow) and come back to resultHandler.
 */
public class ThinksnsTopicActivity extends ThinksnsAbscractActivity {
	Handler activityHandler;
	Handler resultHandler;
	View followButton;
	String topic;
	private WorkerThread topicStore;
	private WeiboList weiboList;
	private SearchListAdapter weiboAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.topic_main;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		// Reads the extras, because this runs inside super.onCreate, before topic is set.
		return "#" + getIntentData().getString("topic") + "#";
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_creat_new_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new TopicPostClickListener(this);
	}

	@Override
	public ListDataSource getDataSource() {
		return weiboList;
	}

	@Override
	public void refreshData() {
		weiboAdapter.refresh();
	}

	@Override
	public void loadMoreData() {
		weiboAdapter.loadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topic = getIntentData().getString("topic");
		// Created on the UI thread, so the worker's results come back here.
		resultHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				showFollowResult(msg);
			}
		};
		topicStore = new WorkerThread((Thinksns) getApplicationContext(), "topic");
		activityHandler = new TopicOperationHandler(this, topicStore.getLooper(), getApplicationContext());

		followButton = findViewById(R.id.topic_follow);
		// Shown as not followed until the follow state arrives.
		followButton.setTag(FollowState.NO);
		followButton.setOnClickListener(new TopicFollowClickListener(this));
		findViewById(R.id.topic_refresh).setOnClickListener(new TopicRefreshClickListener(this));
		weiboList = (WeiboList) findViewById(R.id.topic_weibo_list);
		weiboAdapter = new SearchListAdapter(this, new ContactList(), "#" + topic + "#");
		weiboList.bindAdapter(weiboAdapter, System.currentTimeMillis(), this);
		// Only the follow state is asked for here; showFollowResult loads the weibos once it
		// answers.
		refresh();
	}

	@Override
	protected void onDestroy() {
		topicStore.quit();
		super.onDestroy();
	}

	/** Asks whether the user follows the topic, then loads the topic's weibos again. */
	void refresh() {
		// Message 1 asks for the follow state; 2 follows and 3 unfollows.
		activityHandler.sendEmptyMessage(1);
	}

	/** what 0: arg1 is the request, obj whether it held (1 following, 2 followed, 3 unfollowed). */
	private void showFollowResult(Message msg) {
		// The weibos load after the follow state (or its failure), so the two calls don't share
		// the sender at once.
		if (msg.arg1 == 1 || (msg.what != 0 && weiboAdapter.getCount() == 0)) {
			// The first time loads the first page; after that it refreshes.
			if (weiboAdapter.getCount() == 0)
				weiboAdapter.loadInitData();
			else
				weiboAdapter.refresh();
		}
		// A non-zero what is a failure: obj is its text, or null for the generic message.
		if (msg.what != 0) {
			Toast.makeText(this, msg.obj == null ? getString(R.string.weiba_action_fail) : (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// With what 0, obj must be a Boolean.
		boolean held = ((Boolean) msg.obj).booleanValue();
		// For the state query (arg1 1), false only means not following, not a failure.
		if (msg.arg1 != 1 && !held) {
			Toast.makeText(this, R.string.weiba_action_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		// arg1 1 takes held as it is; arg1 2 with held true means following; arg1 3 with held true
		// means not following.
		boolean following = msg.arg1 == 1 ? held : msg.arg1 == 2;
		followButton.setTag(following ? FollowState.YES : FollowState.NO);
		((TextView) followButton).setText(following ? R.string.delfollow : R.string.addfollow);
	}
}
