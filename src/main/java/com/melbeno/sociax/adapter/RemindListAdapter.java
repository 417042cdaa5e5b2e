/*
 * Shows reminder rows that come from outside through setData; all three load methods return null.
 * getView chooses a built-in icon and a count sentence from the reminder's type string. Only the
 * message type loads a remote icon, through an ImageLoader and RemindImageCallback, and the
 * callback compares the url with the icon's tag so late results are dropped for rows that were
 * recycled. The count badge shows only for counts above zero.
 */
package com.melbeno.sociax.adapter;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.Remind;
import com.melbeno.sociax.model.RemindList;

import java.util.List;

public final class RemindListAdapter extends BaseDataAdapter {

	RemindList model = null;
	public NotificationManager notificationManager;

	public RemindListAdapter(ThinksnsAbscractActivity context,ContactList data) {
		super(context, data);
		this.activityContext = context;
	}
	Context activityContext;

	/**
	 * One loader per adapter, shared by all rows.
	 */
	private ImageLoader iconLoader = new ImageLoader();

	public final void setData(List data)
	{
		// Stores the caller's list object itself instead of copying it, so the caller's later
		// changes show on the next redraw. The cast throws if data is not a ContactList.
		this.dataList = (ContactList) data;
		notifyDataSetChanged();
	}
	

	@Override
	public final ContactList loadFirstPage() {
		return null;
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
	public final void removeItem(int position) {
		// Removes the item and redraws right away, so the list never shows a row for an item that
		// has been removed.
		dataList.remove(position);
	
		notifyDataSetChanged();
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RemindViewHolder mvh = null;
		if (convertView == null) {
			mvh = new RemindViewHolder();
			convertView = this.inflater.inflate(R.layout.mess_remind_item, null);
			mvh.icon = (ImageView) convertView.findViewById(R.id.mess_remind_icon);
			mvh.typeName = (TextView) convertView.findViewById(R.id.mess_remind_type_name);
			mvh.info = (TextView) convertView.findViewById(R.id.mess_remind_num_info);
			mvh.count = (TextView) convertView.findViewById(R.id.mess_remind_count_num);

			convertView.setTag(mvh);
		} else {
			mvh = (RemindViewHolder) convertView.getTag();
		}
		// 绑定数据
		Remind remindItem = (Remind) getItemAt(position);

		mvh.typeName.setText(remindItem.getTitle());
		TextView info = mvh.info;
		ImageView icon = mvh.icon;
		Drawable cachedImage = null;
		String infoStr = null;
		// The row's icon url, which a late icon load checks before it sets the icon.
		icon.setTag(remindItem.getIconUrl());
		// Types are compared with equals called on getType(), so a null type throws. A type that
		// matches no branch sets no icon and leaves the info text null.
		if (remindItem.getType().equals("notify")) {
			icon.setImageResource(R.drawable.notify_remind_icon);
			infoStr = "有" + remindItem.getCount() + "条系统通知";
		} else if (remindItem.getType().equals("atme")) {
			icon.setImageResource(R.drawable.atme_remind);
			infoStr = "有" + remindItem.getCount() + "条提到我的微博";
		} else if (remindItem.getType().equals("comment")) {
			icon.setImageResource(R.drawable.comment_remind);
			infoStr = "您有" + remindItem.getCount() + "条评论";
		} else if (remindItem.getType().equals("new_folower")) {
			icon.setImageResource(R.drawable.fen_si);
			infoStr = "您有" + remindItem.getCount() + "位新粉丝";
		} else if (remindItem.getType().equals("unread_message")) {
			icon.setImageResource(R.drawable.notity_remind);
			infoStr = "您有" + remindItem.getCount() + "条新私信";
		} else if (remindItem.getType().equals("message")) {
			// 获取提醒头像
			String iconUrl = remindItem.getIconUrl();
			System.out.println("url" + iconUrl);
			// The loader may return a cached drawable at once; if not, the callback sets the icon
			// later, if the row still shows this url.
			cachedImage = iconLoader.loadDrawable(iconUrl, new RemindImageCallback(this,icon,iconUrl));
			if (cachedImage != null) {
				icon.setImageDrawable(cachedImage);
			}

			Log.d("Sociax", "remindAdapte ======>>>>" + remindItem.getContent());
			infoStr = remindItem.getContent();
		}
		info.setText(infoStr);
		// 显示提醒数量
		int count = remindItem.getCount();
		// Counts of zero or less hide the badge with GONE, which also frees its space in the row.
		if (count > 0) {
			mvh.count.setVisibility(View.VISIBLE);
			mvh.count.setText(String.valueOf(count));
		} else {
			mvh.count.setVisibility(View.GONE);
		}

		return convertView;
	}

}
