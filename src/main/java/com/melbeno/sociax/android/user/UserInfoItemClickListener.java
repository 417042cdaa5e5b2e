/*
 * Item click listener for a list on the user info screen; each click only prints a fixed line to
 * standard error.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class UserInfoItemClickListener implements OnItemClickListener {

	final UserInfoActivity activity;

	UserInfoItemClickListener(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.err.println(" on item on click ...  ");
	}

}
