/*
 * Handles a tap on a weibo's digg icon by starting a new thread that runs a BinderDiggTask, so the
 * network call stays off the UI thread.
 */
package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.WeiboItem;

final class BinderDiggClickListener implements View.OnClickListener {
	private final WeiboItem weibo;
	final WeiboItemBinder itemBinder;
	private final WeiboViewHolder holder;

	BinderDiggClickListener(WeiboItemBinder binder, WeiboViewHolder viewHolder, WeiboItem targetWeibo) {
		itemBinder = binder;
		holder = viewHolder;
		weibo = targetWeibo;
	}

	public final void onClick(View clickedView) {
		// The icon and count views go in that order; DiggResultHandler reads them back by index.
		Object[] objs = {holder.diggIcon, holder.diggNum};
		(new Thread(new BinderDiggTask(itemBinder, weibo, objs))).start();
	}
}
