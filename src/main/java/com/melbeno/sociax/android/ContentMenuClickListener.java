/*
 * Lets a button on the weibo detail screen open that activity's options menu, the same menu the
 * menu key shows.
 */
package com.melbeno.sociax.android;

import android.view.View;

final class ContentMenuClickListener implements View.OnClickListener {
	final ThinksnsWeiboContent content;

	ContentMenuClickListener(ThinksnsWeiboContent activity) {
		this.content = activity;
	}

	@Override
	public final void onClick(View view) {
		this.content.openOptionsMenu();
	}
}
