/*
 * Lists a user's followers or followings through a FollowAdapter bound to a FollowList; the list's
 * refresh and load-more calls go back to that adapter. The user in "data" is parsed by readUser
 * before the adapter is built. "type" picks both the adapter's list and the title.
 */
package com.melbeno.sociax.android.user;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.FollowAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.FollowList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's followers ("type" 0) or followings (1), each row with its follow button. "data" names
 * the user: the user's JSON, uid or name.
 */
public class ThinksnsFollow extends ThinksnsAbscractActivity {
	private FollowList list;
	private FollowAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = (FollowList) findViewById(R.id.follow_list);
		adapter = new FollowAdapter(this, new ContactList(), getIntentData().getInt("type"), readUser());
		list.bindAdapter(adapter, System.currentTimeMillis(), this);
		adapter.loadInitData();
	}

	/**
	 * Tries the data as a user JSON object first. If parsing throws, an all-digit string such as
	 * "42" becomes uid 42, and anything else, such as "abc", becomes the user name.
	 */
	private AccessTokenModel readUser() {
		String data = getIntentData().getString("data");
		try {
			return new AccessTokenModel(new JSONObject(data));
		} catch (JSONException e) {
			AccessTokenModel user = new AccessTokenModel();
			// An all-digit string too large for an int, such as "99999999999", makes parseInt
			// throw NumberFormatException out of onCreate.
			if (data.matches("\\d+"))
				user.setUid(Integer.parseInt(data));
			else
				user.setUserName(data);
			return user;
		}
	}

	@Override
	public String getTitleText() {
		// Any type other than 0 is titled as the followings list.
		return getString(getIntentData().getInt("type") == 0 ? R.string.follower_list : R.string.following_list);
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.follow_list;
	}

	@Override
	public ListDataSource getDataSource() {
		return list;
	}

	@Override
	public void refreshData() {
		adapter.refresh();
	}

	@Override
	public void loadMoreData() {
		adapter.loadMore();
	}
}
