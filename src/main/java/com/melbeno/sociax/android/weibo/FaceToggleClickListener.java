/*
 * Flips the face panel between shown and hidden on each click. The button icon and the soft
 * keyboard change to match: opening the panel hides the keyboard and shows the keyboard icon.
 * Closing the panel restores the face icon and the keyboard.
 */
package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.HtmlUtil;

final class FaceToggleClickListener implements View.OnClickListener {
    final WeiboCreateActivity activity;
    FaceToggleClickListener( WeiboCreateActivity activity ) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if (this.activity.facePanel.getVisibility() == View.GONE) {
            this.activity.facePanel.setVisibility(View.VISIBLE);
            this.activity.faceButton.setImageResource(R.drawable.key_bar);
            HtmlUtil.hideSoftInput(this.activity, WeiboCreateActivity.contentEdit);
        }else if (this.activity.facePanel.getVisibility() == View.VISIBLE) {
            this.activity.facePanel.setVisibility(View.GONE);
            this.activity.faceButton.setImageResource(R.drawable.face_bar);
            HtmlUtil.showSoftInput(this.activity, WeiboCreateActivity.contentEdit);
        }
    }
}
