/*
 * Closes the question detail screen when its back button is clicked, by finishing the activity
 * given at construction.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class DetailBackClickListener implements android.view.View.OnClickListener {

	final SuppQuseDetailActivity activity;
	DetailBackClickListener(SuppQuseDetailActivity suppQuseDetailActivity) {
		
		activity = suppQuseDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
