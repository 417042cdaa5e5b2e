package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.WeiboItem;

/**
 * Runs the like request off the UI thread and passes the icon and count views to the handler for
 * updating.
 */
final class DiggClickListener2 implements View.OnClickListener {
	private final WeiboItem weibo;
	final WeiboItemBinder outer;
	private final WeiboViewHolder holder;

	DiggClickListener2(WeiboItemBinder binder, WeiboViewHolder viewHolder, WeiboItem targetWeibo) {
		outer = binder;
		holder = viewHolder;
		weibo = targetWeibo;
	}

	public final void onClick(View arg0) {
		Object[] objs = {holder.diggIcon, holder.diggNum};
		(new Thread(new DiggTask2(outer, weibo, objs))).start();
	}
}
