/*
 * Closes the main support screen when its left button is clicked, by finishing the activity.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class MainBackClickListener implements android.view.View.OnClickListener {
	
	final SuppMainActivity activity;
	MainBackClickListener(SuppMainActivity main)
	{
		activity=main;
	}

	
	@Override
	public final void onClick(View v) {
		
		activity.finish();
		
	}

}
