/*
 * Shows users and opens a profile on a tap: the row's AccessTokenModel gives its uid, which goes
 * into a Bundle for UserInfoActivity, started from the host activity through
 * Thinksns.openActivity. A tap on the footer row goes to SociaxList instead.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.user.UserInfoActivity;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * List of users (followers, followings, mutual follows). A tap opens the user's profile.
 */
public class FollowList extends SociaxList {
	public FollowList(Context context) {
		super(context);
	}

	public FollowList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			// Only the uid is passed on; the rest of the row's model stays here.
			AccessTokenModel user = (AccessTokenModel) getItemAtPosition(position);
			Bundle bundle = new Bundle();
			bundle.putInt("uid", user.getUid());
			Thinksns.openActivity(getHostActivity(), UserInfoActivity.class, bundle);
		}
	}
}
