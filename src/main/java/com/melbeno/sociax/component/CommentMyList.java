/*
 * Turns a tap on a comment row into a reply: the comment's id, its author's name and uid go into a
 * Bundle with send_type 1, and Thinksns.openActivity starts WeiboSendActivity from the host
 * activity with it. A tap on the footer row goes to SociaxList instead.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;
import com.melbeno.sociax.model.Comment;

/**
 * List of comments (sent or received). A tap opens the send screen as a reply to the comment.
 */
public class CommentMyList extends SociaxList {
	public CommentMyList(Context context) {
		super(context);
	}

	public CommentMyList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		// Only rows other than the footer hold a Comment, so the footer is routed away before the
		// cast.
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			Comment comment = (Comment) getItemAtPosition(position);
			Bundle bundle = new Bundle();
			bundle.putInt("send_type", 1);
			bundle.putInt("commentId", comment.getCommentId());
			bundle.putString("username", comment.getUserName());
			bundle.putInt("uid", comment.getUid());
			Thinksns.openActivity(getHostActivity(), WeiboSendActivity.class, bundle);
		}
	}
}
