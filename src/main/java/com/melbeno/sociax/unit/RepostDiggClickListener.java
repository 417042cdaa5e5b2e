package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.Weibo2;

/**
 * Same behaviour as DiggClickListener; it is the one used by the partial bind.
 */
final class RepostDiggClickListener implements View.OnClickListener {
	final WeiboViewBuilder adapter;
	private final WeiboViewHolder holder;
	private final Weibo2 weibo;

	RepostDiggClickListener(final WeiboViewBuilder adapter, final WeiboViewHolder holder,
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
