/*
 * Switches between the emoji panel and the soft keyboard for the shared compose field. A GONE
 * panel is shown and the keyboard hidden, and a VISIBLE panel is hidden and the keyboard shown.
 * The button shows the key image while the panel is open and the face image otherwise.
 */
package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.HtmlUtil;

/**
 * 当点击表情按钮后的事件处理器。
 * 
 */
final class FacePanelShowListener implements View.OnClickListener
{
	final WeiboCreateActivity activity;
	
    FacePanelShowListener(WeiboCreateActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onClick(View v) 
	{
		if (activity.facePanel.getVisibility() == View.GONE)
		{
			activity.facePanel.setVisibility(View.VISIBLE);
			activity.faceButton.setImageResource(R.drawable.key_bar);
			HtmlUtil.hideSoftInput(activity, WeiboCreateActivity.contentEdit);
			
		} else if (activity.facePanel.getVisibility() == View.VISIBLE) {
            activity.facePanel.setVisibility(View.GONE);
			activity.faceButton.setImageResource(R.drawable.face_bar);
			HtmlUtil.showSoftInput(activity, WeiboCreateActivity.contentEdit);
        }
	}
}
