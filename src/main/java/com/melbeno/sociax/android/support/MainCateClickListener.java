/*
 * Opens the category screen from the main screen's right button. The main activity is not
 * finished, so back returns to it.
 */
package com.melbeno.sociax.android.support;

import android.content.Intent;
import android.view.View;

final class MainCateClickListener implements android.view.View.OnClickListener {

	final SuppMainActivity activity;
	
	MainCateClickListener(SuppMainActivity main)
	{
		activity=main;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,SuppCateActivity.class);
		activity.startActivity(intent);
	}

}
