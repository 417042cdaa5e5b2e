/*
 * Opens the topic picker for a result from the compose activity; its answer returns under request
 * code 4, separate from the contact picker's 3.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Intent;
import android.view.View;

/**
 * 当点击话题按钮后的事件处理器。
 * 
 */
final class AtTopicClickListener implements View.OnClickListener
{
	final WeiboCreateActivity activity;
	
    AtTopicClickListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, AtTopicActivity.class);
		activity.startActivityForResult(intent, 4);
	}
}
