/*
 * Handles the choice made in a comment's option dialog, acting on the comment and post held in
 * static fields of CommentList. Item 0 opens the commenter's profile, 1 opens the composer with
 * reply extras, and 2 asks the host activity to delete the comment; any other index does nothing.
 */
package com.melbeno.sociax.component;

import android.content.DialogInterface;
import android.os.Bundle;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.user.UserInfoActivity;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.android.weibo.WeiboSendActivity;

final class CommentMenuListener implements DialogInterface.OnClickListener {
	final CommentList commentList;

	private CommentMenuListener(CommentList list) {
		commentList = list;
	}
	
	
	public final void onClick(DialogInterface dialog, int which) {
		final Bundle bundle = new Bundle();
		switch (which) {
		case 0:
			bundle.putInt("uid", CommentList.selectedComment.getUid());
			Thinksns.openActivity(CommentList.getHostActivity(), UserInfoActivity.class,bundle);
			break;
		case 1:
			// The composer receives send_type 1, the selected comment's id, author name and uid,
			// and the post data from CommentList.weiboData.
			bundle.putInt("send_type", 1);
			bundle.putInt("commentId", CommentList.selectedComment.getCommentId());
			bundle.putString("username", CommentList.selectedComment.getUserName());
			bundle.putInt("uid", CommentList.selectedComment.getUid());
			bundle.putString("data", CommentList.weiboData);
			Thinksns.openActivity(CommentList.getHostActivity(), WeiboSendActivity.class, bundle);
			break;
		// Requires the host activity to be a ThinksnsWeiboContent; the cast fails otherwise.
		case 2:
			((ThinksnsWeiboContent) CommentList.getHostActivity()).deleteComment(CommentList.selectedComment,
					commentList.weibo);
			break;
		}
	}

	/**
	 * The byte argument is ignored; this package-private overload only delegates to the private
	 * constructor.
	 */
	CommentMenuListener(CommentList list, byte byte0) {
		this(list);
	}
}
