/*
 * Opens a post on a tap: the row's Post goes into a Bundle under "posts" for PostsDetailActivity,
 * started from the host activity through Thinksns.openActivity. A tap on the footer row goes to
 * SociaxList instead.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.model.Post;

/**
 * List of weiba posts. A tap opens the post's detail screen with the Post under "posts".
 */
public class PostsList extends SociaxList {
	public PostsList(Context context) {
		super(context);
	}

	public PostsList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		// Only non-footer rows hold a Post, so the footer is sorted out before the cast.
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			Post post = (Post) getItemAtPosition(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("posts", post);
			Thinksns.openActivity(getHostActivity(), PostsDetailActivity.class, bundle);
		}
	}
}
