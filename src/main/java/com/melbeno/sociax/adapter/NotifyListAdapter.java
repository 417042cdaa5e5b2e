/*
 * Lists notification comments returned by the static CommentService.getNotifyList call. getView
 * binds each Comment's user name, HTML content and relative time into a NotifyViewHolder stored on
 * the row, reusing the holder when a row is recycled.
 */
package com.melbeno.sociax.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommentService;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.FormatException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.unit.HtmlUtil;
import com.melbeno.sociax.unit.TimeUtils;

/**
 * A single-page notification list: next-page and refresh loads return null.
 */
public final class NotifyListAdapter extends BaseDataAdapter {

	public NotifyListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
	}

	@Override
	public final ContactList loadFirstPage() throws ApiException {
		AppGlobals.getInstance().getCommentService();
		return CommentService.getNotifyList();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		return null;
	}

	@Override
	public final ContactList loadRefreshPage(PageParam param) {
		return null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		NotifyViewHolder mvh = null;
		// A new row inflates notify_item once and tags it with its holder. A recycled row only
		// reads the tag, so every bound field must be set for each comment.
		if (convertView == null) {
			mvh = new NotifyViewHolder();
			convertView = this.inflater.inflate(R.layout.notify_item, null);
			mvh.icon = (ImageView) convertView.findViewById(R.id.weibo_comment_iv);
			mvh.username = (TextView) convertView.findViewById(R.id.username);
			mvh.content = (TextView) convertView.findViewById(R.id.comment_content);
			mvh.time = (TextView) convertView.findViewById(R.id.comment_time);
			convertView.setTag(mvh);
		} else {
			mvh = (NotifyViewHolder) convertView.getTag();
		}

		// 获取每一条评论数据
		Comment comment = (Comment) getItemAt(position);

		mvh.username.setText(comment.getUserName());
		
		mvh.content.setText(Html.fromHtml(comment.getContent()));
		
		// The comment content is parsed as HTML and passed through HtmlUtil.decorate before it is
		// displayed.
		mvh.content.setText(HtmlUtil.decorate(Html.fromHtml(comment.getContent())));
		try {
			// The time is cast to int for the relative formatter. On FormatException only the
			// trace is printed, so the time view keeps whatever text it already had, which may be
			// a recycled row's time.
			mvh.time.setText(TimeUtils.formatRelative((int) comment.getTime()));
		} catch (FormatException e) {
			e.printStackTrace();
		}

		return convertView;
	}

}
