/*
 * Shows a dialog for choosing the image source, listing the entries of the camera string array.
 * The index of the tapped entry goes to the activity's image source listener.
 */
package com.melbeno.sociax.android.weibo;

import android.app.AlertDialog;
import android.view.View;

import com.facebolw.sociax.android.R;

/**
 * 当点击图片按钮后的事件处理器。
 * 
 */
final class ImageSourceClickListener implements View.OnClickListener
{
	final WeiboCreateActivity activity;
	
    ImageSourceClickListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle("选择来源")
				.setItems(R.array.camera, activity.imageSourceListener)
				.show();
	}
}
