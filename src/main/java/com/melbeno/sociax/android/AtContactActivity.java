/*
 * Shows a list of contacts to mention, with a search box that reloads the list for a keyword.
 * onCreate finds the list and search views and attaches the key and click listeners. It then calls
 * search(null) so that a first list loads before any text is typed. Pressing Enter in the input
 * leads to submitSearch, which trims the text and hands it to search. Each call to search builds a
 * fresh ContactSearchAdapter over a new empty ContactList and binds it to the list, replacing the
 * previous adapter.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.FollowListAdapter;
import com.melbeno.sociax.adapter.ContactSearchAdapter;
import com.melbeno.sociax.component.AtContactList;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class AtContactActivity extends ThinksnsAbscractActivity implements View.OnKeyListener,
		CompoundButton.OnCheckedChangeListener {
	EditCancel searchInput;
	private Button searchButton;
	private LinearLayout searchLayout;
	private String pressButton;
	private AtContactList contactList;
	private FollowListAdapter searchAdapter;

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
		return R.layout.at_contact_list;
	}

	@Override
	public final ListDataSource getDataSource() {
		return contactList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pressButton = getIntent().getStringExtra("press_button");
		contactList = (AtContactList) this.findViewById(R.id.find_userList);
		searchInput = (EditCancel) findViewById(R.id.editCancel1);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		searchButton = (Button) findViewById(R.id.go_for_search);
		// 设置按钮的点击事件
		searchInput.setOnKeyListener(this);
		searchButton.setOnClickListener(new SearchClickListener(this));
		// The first load passes a null keyword straight to search, bypassing the empty-text check
		// in submitSearch.
		search(null);
	}

	/**
	 * Rebinds the list to a new adapter, stamped with the current time, then asks that adapter for
	 * its first data. The keyword reaching here is either null (from onCreate) or non-empty (from
	 * submitSearch).
	 */
	private void search(String search) {
		ContactList contacts = new ContactList();
		searchAdapter = new ContactSearchAdapter(this, contacts, search);
		contactList.bindAdapter(searchAdapter, System.currentTimeMillis(), this);
		searchAdapter.loadInitData();
	}

	final void submitSearch() {// 搜索
		String search = searchInput.getValue().toString().trim();
		// 判断是否有搜索内容
		if (search.length() > 0) {
			search(search);
		} else {
			Toast.makeText(getApplicationContext(), R.string.input_key, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKey(View v, int pressKey, KeyEvent event) {
		boolean flag;
		// Only the key-up of an unrepeated Enter or Envelope press starts a search, so the
		// matching key-down and auto-repeats do not search again. A null event always falls
		// through to false.
		if (event != null && (pressKey == KeyEvent.KEYCODE_ENTER || pressKey == KeyEvent.KEYCODE_ENVELOPE)
				&& event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					searchInput.getWindowToken(), 0);
			submitSearch();
			// Returning true marks the key as consumed. Every other key returns false, so the
			// input still handles it as usual.
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
