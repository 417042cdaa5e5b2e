/*
 * Does the same as DiggClickListener for rows bound by bindWeiboViewPartial: a click starts
 * DiggTask on a new thread.
 */
package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.WeiboItem;

final class PartialBindDiggClickListener implements View.OnClickListener {
	final WeiboViewBuilder viewBuilder;
	private final WeiboViewHolder holder;
	private final WeiboItem weibo;

	PartialBindDiggClickListener(final WeiboViewBuilder viewBuilder, final WeiboViewHolder holder,
			final WeiboItem weibo) {
		this.viewBuilder = viewBuilder;
		this.holder = holder;
		this.weibo = weibo;
	}

	@Override
	public final void onClick(View v) {
		
		// Order matters, because DiggHandler reads index 0 as the icon and index 1 as the count.
		final Object[] objs = { holder.diggIcon, holder.diggNum };
		(new Thread(new DiggTask(viewBuilder,this.weibo, objs))).start();
	}
}
