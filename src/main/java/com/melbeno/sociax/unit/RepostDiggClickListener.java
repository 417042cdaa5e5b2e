package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.WeiboItem;

/**
 * Same behaviour as DiggClickListener; it is the one used by the partial bind.
 */
final class RepostDiggClickListener implements View.OnClickListener {
	final WeiboViewBuilder adapter;
	private final WeiboViewHolder holder;
	private final WeiboItem weibo;

	RepostDiggClickListener(final WeiboViewBuilder adapter, final WeiboViewHolder holder,
			final WeiboItem weibo) {
		this.adapter = adapter;
		this.holder = holder;
		this.weibo = weibo;
	}

	@Override
	public final void onClick(View v) {
		
		final Object[] objs = { holder.diggIcon, holder.diggNum };
		(new Thread(new DiggTask(adapter,this.weibo, objs))).start();
	}
}
