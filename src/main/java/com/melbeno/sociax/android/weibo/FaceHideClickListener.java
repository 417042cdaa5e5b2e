/*
 * Closes the face panel when it is showing: it hides the panel, puts the face icon back on the
 * toggle button and raises the soft keyboard for the content editor.
 */
package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.HtmlUtil;

final class FaceHideClickListener implements View.OnClickListener {
    final WeiboCreateActivity activity;
    FaceHideClickListener ( WeiboCreateActivity activity ) {
        this.activity = activity;
    }
    public void onClick(View v) {
        // While the panel is already hidden or invisible, the click does nothing.
        if(this.activity.facePanel.getVisibility() == View.VISIBLE)
        {
            this.activity.facePanel.setVisibility(View.GONE);
            this.activity.faceButton.setImageResource(R.drawable.face_bar);
            HtmlUtil.showSoftInput(this.activity, WeiboCreateActivity.contentEdit);
        }
    }
}
