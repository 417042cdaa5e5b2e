/*
 * Closes the category question list screen when its left button is clicked, by finishing the
 * activity.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class QuseBackClickListener implements android.view.View.OnClickListener {

	final SuppQuseActivity activity;
	QuseBackClickListener(SuppQuseActivity suppQuseActivity) {
		
		activity = suppQuseActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
