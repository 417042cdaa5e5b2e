package com.melbeno.sociax.android;

import android.view.View;

import com.melbeno.sociax.android.weibo.ThinksnsCreate;

/**
 * Opens the create screen from the parent activity, so it launches within the host container.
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
		Thinksns.openActivity(myWeibo.getParent(), ThinksnsCreate.class, null);
	}
}
