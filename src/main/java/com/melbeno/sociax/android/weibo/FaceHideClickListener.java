package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.HtmlUtil;

final class FaceHideClickListener implements View.OnClickListener {
    final ThinksnsCreate activity;
    FaceHideClickListener ( ThinksnsCreate activity ) {
        this.activity = activity;
    }
    public void onClick(View v) {
        if(this.activity.facePanel.getVisibility() == View.VISIBLE)
        {
            this.activity.facePanel.setVisibility(View.GONE);
            this.activity.faceButton.setImageResource(R.drawable.key_bar);
            // This sets the keyboard icon while the panel is being hidden, unlike the toggle
            // listener, which sets the face icon.
            HtmlUtil.showSoftInput(this.activity, ThinksnsCreate.contentEdit);
        }
    }
}
