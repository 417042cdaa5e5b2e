package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.Weibo2;

/**
 * Same behaviour as DiggClickListener; it is the one used by the partial bind.
 */
final class PartialBindDiggClickListener implements View.OnClickListener {
	final WeiboViewBuilder adapter;
	private final WeiboViewHolder holder;
	private final Weibo2 weibo;

	PartialBindDiggClickListener(final WeiboViewBuilder adapter, final WeiboViewHolder holder,
			final Weibo2 weibo) {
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
