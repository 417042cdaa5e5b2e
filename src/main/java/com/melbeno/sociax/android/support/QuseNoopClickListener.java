/*
 * Click handler for the question list's right image button; it holds the activity but does
 * nothing.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class QuseNoopClickListener implements android.view.View.OnClickListener {

	final SuppQuseActivity activity;
	QuseNoopClickListener(SuppQuseActivity suppQuseActivity) {
		
		activity = suppQuseActivity;
	}

	@Override
	public final void onClick(View v) {
		
	}

}
