package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.weibo.WeiboCreateActivity;

/**
 * Opens the create screen. ThinksnsMyWeibo stands on its own (no host), so it is opened from
 * the screen itself.
 */
final class MyWeiboCreateClickListener implements
		android.view.View.OnClickListener {
	final ThinksnsMyWeibo myWeibo;

	   MyWeiboCreateClickListener(ThinksnsMyWeibo thinksnsMyWeibo) {
		myWeibo = thinksnsMyWeibo;
	}

	   @Override
	   public final void onClick(View v) {
		// The returned context is discarded.
		myWeibo.getApplicationContext();
		Thinksns.openActivity(myWeibo, WeiboCreateActivity.class, null);
	}
}
