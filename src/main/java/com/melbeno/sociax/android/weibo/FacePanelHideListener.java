/*
 * Closes the emoji panel if it is visible, sets the toggle icon back to the face image and shows
 * the soft keyboard for the shared compose field. If the panel is not visible, the tap does
 * nothing.
 */
package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.HtmlUtil;

/**
 * 隐藏表情面板的事件处理器。
 * 
 */
final class FacePanelHideListener implements View.OnClickListener
{
	final WeiboCreateActivity activity;
	
    FacePanelHideListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View v) 
	{
		if (activity.facePanel.getVisibility() == View.VISIBLE) 
        {
            activity.facePanel.setVisibility(View.GONE);
			activity.faceButton.setImageResource(R.drawable.face_bar);
			HtmlUtil.showSoftInput(activity, WeiboCreateActivity.contentEdit);
        }
	}
}
