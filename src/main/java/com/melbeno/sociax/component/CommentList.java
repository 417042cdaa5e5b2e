package com.melbeno.sociax.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.WeiboItem;

/**
 * The comments of one weibo. A tap opens the comment's menu (profile, reply, delete), which
 * CommentMenuListener handles.
 */
public class CommentList extends SociaxList {
	/** Static: the comment whose menu was opened last. */
	static Comment selectedComment;
	/** Static: the weibo's data, passed on to the reply screen; the host sets it. */
	public static String weiboData;
	/** The weibo whose comments are shown; the host sets it. */
	public WeiboItem weibo;

	public CommentList(Context context) {
		super(context);
	}

	public CommentList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			// The comment is kept in a static because CommentMenuListener reads it when an item is
			// picked, after this tap has returned. Only one menu is open at a time.
			selectedComment = (Comment) getItemAtPosition(position);
			// The listener's item positions follow the order of R.array.comment_menu.
			new AlertDialog.Builder(getHostActivity())
					.setItems(R.array.comment_menu, new CommentMenuListener(this, (byte) 0)).show();
		}
	}
}
