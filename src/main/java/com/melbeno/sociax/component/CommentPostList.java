package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.weiba.CommentPostActivity;
import com.melbeno.sociax.model.Comment;

/**
 * The comments under a weiba post, below the post as a header. The list loads its comments
 * itself once bound. A tap on a comment opens the reply screen for it.
 */
public class CommentPostList extends SociaxList {
	private EditText commentInput;

	public CommentPostList(Context context) {
		super(context);
	}

	public CommentPostList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeader(View header) {
		addHeaderView(header);
	}

	public void setCommentInput(EditText input) {
		commentInput = input;
	}

	@Override
	public void bindAdapter(BaseDataAdapter adapter, long lastUpdate, ThinksnsAbscractActivity host) {
		super.bindAdapter(adapter, lastUpdate, host);
		// This list loads right after binding, so the host need not start the first load.
		adapter.loadInitData();
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else if (position >= getHeaderViewsCount()) {
			Bundle bundle = new Bundle();
			// Comment must stay Serializable for putSerializable. CommentPostActivity reads it
			// under "post_comment".
			bundle.putSerializable("post_comment", (Comment) getItemAtPosition(position));
			Thinksns.openActivity(getHostActivity(), CommentPostActivity.class, bundle);
		}
	}
}
