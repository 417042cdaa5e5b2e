/*
 * Shows people to find as a list of tags above a list of users. A worker thread fetches the tags
 * and sends them as message 1 to a TagHandler created on the UI thread. showTagList fills the tag
 * list and then lists everybody. Each query goes through showUsers, which replaces the adapter: a
 * search, a tag pick or the first full listing. Refresh and load-more therefore always act on the
 * most recent query.
 */
package com.melbeno.sociax.android.find;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.FindListAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.component.FollowList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

/**
 * Finding people (找人): everybody at first; by a part of the name (search); by a tag (an area,
 * a category or a verified category, each {kind, name}). A user's row opens the profile.
 */
public class TagActivity extends ThinksnsAbscractActivity {
	View loadingView;
	private ListView tagList;
	private FollowList userList;
	private FindListAdapter adapter;
	private ContactList tags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingView = findViewById(R.id.find_loading);
		tagList = (ListView) findViewById(R.id.find_tags);
		userList = (FollowList) findViewById(R.id.find_users);
		final EditText key = (EditText) findViewById(R.id.find_key);
		findViewById(R.id.find_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A search passes the typed text, paired with "uname", as type 1. The text is
				// passed as typed, even when empty.
				showUsers(new String[] { key.getText().toString(), "uname" }, 1);
			}
		});
		tagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tag pick passes that tag's entry, a String array, as type 2. This listener can
				// only fire after showTagList has set both tags and the adapter, so position
				// always indexes tags.
				showUsers(tags.get(position), 2);
			}
		});
		final TagHandler handler = new TagHandler(this);
		new Thread() {
			@Override
			public void run() {
				// The tag request runs off the UI thread, and its result goes to the handler as
				// what 1.
				handler.sendMessage(handler.obtainMessage(1, UserRepository.getUserTags()));
			}
		}.start();
	}

	/**
	 * Each tag is read as a String array whose index 1 is the shown name. For example, {"area",
	 * "X"} is listed as X.
	 */
	void showTagList(ContactList tags) {
		this.tags = tags;
		String[] names = new String[tags.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((String[]) tags.get(i))[1];
		tagList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		// Everybody is listed once the tags are in, so the two calls don't share the request at once.
		showUsers(null, -1);
	}

	/**
	 * Each query gets a new adapter over an empty ContactList, bound with the current time, and
	 * then loads its first page. Keeping it in the field lets refreshData and loadMoreData follow
	 * the newest query.
	 */
	private void showUsers(Object param, int type) {
		adapter = new FindListAdapter(this, new ContactList(), param, type);
		userList.bindAdapter(adapter, System.currentTimeMillis(), this);
		adapter.loadInitData();
	}

	@Override
	public String getTitleText() {
		return getString(R.string.find_firend);
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.find_tag;
	}

	@Override
	public ListDataSource getDataSource() {
		return userList;
	}

	/**
	 * Needs showUsers to have run first, because adapter is only set there.
	 */
	@Override
	public void refreshData() {
		adapter.refresh();
	}

	@Override
	public void loadMoreData() {
		adapter.loadMore();
	}
}
