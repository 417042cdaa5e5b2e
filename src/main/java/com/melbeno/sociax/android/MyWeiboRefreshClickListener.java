/*
 * Click listener that reloads the owning ThinksnsMyWeibo screen's data through refreshData.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class MyWeiboRefreshClickListener implements
		android.view.View.OnClickListener {
	final ThinksnsMyWeibo myWeibo;

	MyWeiboRefreshClickListener(ThinksnsMyWeibo thinksnsMyWeibo) {
		myWeibo = thinksnsMyWeibo;
	}

	@Override
	public final void onClick(View v) {
		myWeibo.refreshData();
	}
}
