/*
 * Closes the category screen when its back button is clicked, by finishing the activity given at
 * construction.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class CateBackClickListener implements android.view.View.OnClickListener {
	
	final SuppCateActivity activity;
	
	CateBackClickListener(SuppCateActivity cate)
	{
		
		activity=cate;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
