package com.melbeno.sociax.android;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.CommentListAdapter;
import com.melbeno.sociax.android.weibo.TopicSpan;
import com.melbeno.sociax.component.CommentList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.WeiboViewBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A weibo's own page, opened from a row with the weibo's JSON ("data") and its list position
 * ("position", "this_position"): the weibo with its repost and attachments, its comments below.
 * The work (favorite, delete, reload, the comments) runs on contentHandler's worker and comes back
 * to resultHandler.
 */
public class ThinksnsWeiboContent extends ThinksnsAbscractActivity {
	/**
	 * Item ids of the options menu. onOptionsItemSelected treats any id other than MENU_DELETE as
	 * a refresh.
	 */
	private static final int MENU_DELETE = 1;
	private static final int MENU_REFRESH = 2;

	/**
	 * These fields are static, so each onCreate overwrites them for every content screen still
	 * open; the newest screen's weibo, worker and handlers win.
	 */
	public static WeiboItem weibo;
	static Handler contentHandler;
	static WorkerThread authUserStore;
	static TextView favoriteButton;
	public static Handler resultHandler;
	Comment selectedComment;
	/** The comments the worker loaded last. */
	ContactList commentList;
	private CommentList commentListView;
	private CommentListAdapter commentAdapter;
	private View weiboView;
	private WeiboViewBuilder builder;

	@Override
	protected int getLayoutId() {
		return R.layout.weibo_content;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.weibo_content);
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_setting_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new ContentMenuClickListener(this);
	}

	@Override
	public ListDataSource getDataSource() {
		return commentListView;
	}

	@Override
	public void refreshData() {
		commentAdapter.refresh();
	}

	@Override
	public void loadMoreData() {
		commentAdapter.loadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeiboItem data = readWeibo(this);
		if (data == null)
			return;
		// Assigned only after a good parse, so a failed parse leaves the previous static weibo in
		// place.
		weibo = data;
		Thinksns app = (Thinksns) getApplicationContext();
		// Created before the worker exists, so every reply from contentHandler has a handler to go
		// to.
		resultHandler = new ContentUpdateHandler(this, (byte) 0);
		authUserStore = new WorkerThread(app, "statuses weibo");
		// contentHandler runs on authUserStore's looper, so the API work stays off the UI thread.
		contentHandler = new WeiboContentHandler(this, authUserStore.getLooper(), app);

		builder = new WeiboViewBuilder(this);
		weiboView = getLayoutInflater().inflate(R.layout.weibolist, null);
		weiboView.findViewById(R.id.text_comment_num).setOnClickListener(new ContentCommentClickListener(this));
		weiboView.findViewById(R.id.text_trans_num).setOnClickListener(new ContentRepostClickListener(this));
		weiboView.findViewById(R.id.user_header).setOnClickListener(new ContentUserClickListener(this));
		weiboView.findViewById(R.id.user_name).setOnClickListener(new ContentUserClickListener(this));
		View actions = getLayoutInflater().inflate(R.layout.weibo_content_bar, null);
		actions.findViewById(R.id.weibo_comment_send).setOnClickListener(new ContentCommentSendClickListener(this));
		actions.findViewById(R.id.weibo_repost).setOnClickListener(new ContentRepostClickListener(this));
		commentListView = (CommentList) findViewById(R.id.weibo_comment_list);
		// Both headers go in before the adapter is bound, because on ListView before API 19
		// addHeaderView throws once an adapter is set. false makes them unselectable as rows.
		commentListView.addHeaderView(weiboView, null, false);
		commentListView.addHeaderView(actions, null, false);
		// The raw JSON string, kept next to the parsed weibo.
		CommentList.weiboData = getIntentData().getString("data");
		commentAdapter = new CommentListAdapter(this, new ContactList(), weibo);
		commentListView.bindAdapter(commentAdapter, System.currentTimeMillis(), this);
		// Shows the weibo from "data" at once; the server's copy replaces it when code 3 comes
		// back.
		updateWeibo(weibo);
		loadComments();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is set after a comment or repost is sent from this page: the weibo (silently)
		// and its comments are loaded again once.
		if (needRefresh) {
			// 0 keeps this reload silent, unlike the menu's refresh.
			reloadWeibo(0);
			loadComments();
			needRefresh = false;
		}
	}

	/** The weibo in the screen's "data"; null (and the screen finishes) when there is none. */
	static WeiboItem readWeibo(ThinksnsAbscractActivity activity) {
		try {
			// Malformed JSON is logged and finishes the screen; callers must stop on a null
			// result.
			return new WeiboItem(new JSONObject(activity.getIntentData().getString("data")));
		} catch (JSONException e) {
			Log.e(activity.getClass().getSimpleName(), "no weibo in data: " + e.toString());
			activity.finish();
			return null;
		}
	}

	/** Shows the weibo as the server has it now. */
	void updateWeibo(WeiboItem newWeibo) {
		weibo = newWeibo;
		// Keeps the list's weibo in step with the page's.
		commentListView.weibo = weibo;
		builder.bindWeiboViewPartial(weibo, weiboView, true);
		// Looked up again and given a fresh listener on every update.
		favoriteButton = (TextView) weiboView.findViewById(R.id.text_favorite);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
	}

	void updateComments(ContactList comments) {
		commentAdapter.onDataLoaded(comments);
	}

	/** Asks the worker for the weibo as the server has it now (code 3); toast 0 keeps it silent. */
	void reloadWeibo(int toast) {
		// arg1 carries the toast flag and obj the weibo as it is shown now.
		contentHandler.sendMessage(contentHandler.obtainMessage(3, toast, 0, weibo));
	}

	/** Asks the worker for the first page of the comments (code 4). */
	void loadComments() {
		Message message = contentHandler.obtainMessage();
		message.obj = weibo;
		message.what = 4;
		contentHandler.sendMessage(message);
	}

	/** Deletes a comment on the server (code 6); the comments are loaded again after. */
	public void deleteComment(Comment comment, WeiboItem commentWeibo) {
		Message message = contentHandler.obtainMessage();
		message.obj = comment;
		message.what = 6;
		contentHandler.sendMessage(message);
	}

	/** The span of a link in the text: a #topic# opens its page, a web address the browser. */
	public Object getLinkSpan(String url) {
		// "#abc#" becomes a topic "abc". length > 2 keeps "#" and "##", which start and end with
		// '#', from becoming empty topics.
		if (url.startsWith("#") && url.endsWith("#") && url.length() > 2) {
			return new TopicSpan(this, url.substring(1, url.length() - 1));
		} else if (url.startsWith("http")) {
			return new URLSpan(url);
		}
		// Any other link is only coloured and is not clickable.
		return new ForegroundColorSpan(Color.argb(255, 54, 92, 124));
	}

	@Override
	public View.OnClickListener getImageClickListener(String url) {
		return new ContentImageClickListener(this, url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the author may delete the weibo.
		if (Thinksns.getCurrentUser().getUid() == weibo.getUid()) {
			menu.add(0, MENU_DELETE, 0, R.string.weibo_delete);
		}
		menu.add(0, MENU_REFRESH, 0, R.string.weibo_refresh);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == MENU_DELETE) {
			new AlertDialog.Builder(this).setMessage(R.string.weibo_delete_confirm)
					.setPositiveButton(R.string.ok, new DeleteConfirmListener(this))
					.setNegativeButton(R.string.cancel, new DialogDismissListener(this)).show();
		} else {
			// A toast of 1 reports this reload, unlike the silent one in onResume.
			reloadWeibo(1);
		}
		return true;
	}
}
