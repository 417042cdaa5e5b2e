package com.melbeno.sociax.unit;

import android.os.Bundle;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsDetailActivity;
import com.melbeno.sociax.model.Weibo2;

/**
 * Opens the post detail screen with the item's posts object in a Bundle under the key "posts".
 */
final class PostsOpenListener implements View.OnClickListener {
	final WeiboItemBinder itemBinder;
	private final Weibo2 weibo;


	PostsOpenListener(WeiboItemBinder binder, Weibo2 targetWeibo) {
		itemBinder = binder;
		weibo = targetWeibo;
	}

	public final void onClick(View v) {
		Bundle bd = new Bundle();
		bd.putSerializable("posts", weibo.getPosts());
		Thinksns.openActivity(itemBinder.activity, PostsDetailActivity.class, bd);

	}
}
