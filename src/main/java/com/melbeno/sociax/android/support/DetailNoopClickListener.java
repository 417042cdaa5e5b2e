/*
 * Click handler for the detail screen's right image button; it holds the activity but does nothing
 * on click.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class DetailNoopClickListener implements android.view.View.OnClickListener {

	final SuppQuseDetailActivity activity;
	DetailNoopClickListener(SuppQuseDetailActivity suppQuseDetailActivity) {
		
		activity = suppQuseDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		
	}

}
