/*
 * Opens PostsDetailActivity for the shared post of a weiba repost. The post is passed in a Bundle
 * under the key "posts". createWeibaRepostView attaches this listener to the box's link label.
 */
package com.melbeno.sociax.unit;

import android.os.Bundle;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.model.WeiboItem;

final class PostsDetailClickListener implements View.OnClickListener {
	final WeiboViewBuilder viewBuilder;
	private final WeiboItem weibo;

	PostsDetailClickListener(final WeiboViewBuilder viewBuilder,
			final WeiboItem weibo) {
		this.viewBuilder = viewBuilder;
		this.weibo = weibo;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("posts", weibo.getSharedPost());
		Thinksns.openActivity(viewBuilder.activity, PostsDetailActivity.class, bundle);
	}
}
