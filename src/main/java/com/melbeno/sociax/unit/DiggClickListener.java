/*
 * Handles a click on the like icon by starting DiggTask on a new thread, so the network request
 * stays off the UI thread.
 */
package com.melbeno.sociax.unit;

import android.view.View;

import com.melbeno.sociax.model.WeiboItem;

final class DiggClickListener implements View.OnClickListener {
	final WeiboViewBuilder viewBuilder;
	private final WeiboViewHolder holder;
	private final WeiboItem weibo;

	DiggClickListener(final WeiboViewBuilder viewBuilder, final WeiboViewHolder holder,
			final WeiboItem weibo) {
		this.viewBuilder = viewBuilder;
		this.holder = holder;
		this.weibo = weibo;
	}

	@Override
	public final void onClick(View v) {
		// Icon first and count second: DiggHandler casts index 0 to ImageView and index 1 to
		// TextView.
		final Object[] objs = { holder.diggIcon, holder.diggNum };
		(new Thread(new DiggTask(viewBuilder,this.weibo, objs))).start();
	}
}
