/*
 * Opens PostsDetailActivity for the shared post of the weibo given at construction, passing it in
 * a Bundle under the key "posts". WeiboItemBinder attaches it to the link text of weiba_post
 * items.
 */
package com.melbeno.sociax.unit;

import android.os.Bundle;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.model.WeiboItem;

final class PostsOpenListener implements View.OnClickListener {
	final WeiboItemBinder itemBinder;
	private final WeiboItem weibo;


	PostsOpenListener(WeiboItemBinder binder, WeiboItem targetWeibo) {
		itemBinder = binder;
		weibo = targetWeibo;
	}

	public final void onClick(View v) {
		Bundle bd = new Bundle();
		bd.putSerializable("posts", weibo.getSharedPost());
		Thinksns.openActivity(itemBinder.activity, PostsDetailActivity.class, bd);

	}
}
