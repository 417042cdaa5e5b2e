/*
 * Reloads the category list from the start on click, using the same no-argument loadInitData call
 * that onCreate makes.
 */
package com.melbeno.sociax.android.support;

import android.view.View;

final class CateRefreshClickListener implements View.OnClickListener {

	final SuppCateActivity activity;
	
	CateRefreshClickListener(SuppCateActivity cate)
	{
		activity=cate;
	}
	
	@Override
	public final void onClick(View v) 
	{
			
			activity.cateAdapter.loadInitData();
	}

}
