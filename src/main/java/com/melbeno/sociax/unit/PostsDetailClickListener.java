package com.melbeno.sociax.unit;

import android.os.Bundle;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.model.WeiboItem;

import java.io.Serializable;

/**
 * Opens the detail screen for the forum post of a weiba repost, passing the post as the
 * serializable "posts" extra.
 */
final class PostsDetailClickListener implements View.OnClickListener {
	final WeiboViewBuilder adapter;
	private final WeiboItem weibo;

	PostsDetailClickListener(final WeiboViewBuilder adapter,
			final WeiboItem weibo) {
		this.adapter = adapter;
		this.weibo = weibo;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		Serializable serpost = weibo.getSharedPost();
		bundle.putSerializable("posts", serpost);
		Thinksns.openActivity(adapter.activity, PostsDetailActivity.class, bundle);
	}
}
