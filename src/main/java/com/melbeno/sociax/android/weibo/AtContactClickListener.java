/*
 * Opens the contact picker for a result when the AT button is tapped, so the chosen contact comes
 * back to the compose activity.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Intent;
import android.view.View;

/**
 * 当点击AT按钮后的事件处理器。
 * 
 */
final class AtContactClickListener implements View.OnClickListener
{
	final WeiboCreateActivity activity;
	
    AtContactClickListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, AtContactActivity.class);
		// Request code 3 is how the compose activity tells this result apart from its other
		// pickers.
		activity.startActivityForResult(intent, 3);
	}
}
