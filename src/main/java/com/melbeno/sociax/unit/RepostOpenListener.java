/*
 * Opens PostsDetailActivity for the weibo's shared post, passed in a Bundle under "posts".
 * WeiboItemBinder attaches it to the link button inside the box it builds for weiba_repost items.
 */
package com.melbeno.sociax.unit;

import android.os.Bundle;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.model.WeiboItem;

final class RepostOpenListener implements View.OnClickListener {
	final WeiboItemBinder itemBinder;
	private final WeiboItem weibo;


	RepostOpenListener(WeiboItemBinder binder, WeiboItem targetWeibo) {
		itemBinder = binder;
		weibo = targetWeibo;
	}

	public final void onClick(View v) {
		Bundle bd = new Bundle();
		bd.putSerializable("posts", weibo.getSharedPost());
		Thinksns.openActivity(itemBinder.activity, PostsDetailActivity.class, bd);

	}
}
