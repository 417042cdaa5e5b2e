/*
 * On click, shows a dialog listing the choices from the camera string array. The tapped index is
 * handed to the activity's imageSourceListener, which acts on the chosen image source.
 */
package com.melbeno.sociax.android.weibo;

import android.app.AlertDialog;
import android.view.View;

import com.facebolw.sociax.android.R;

final class ImageSourceClickListener2 implements View.OnClickListener {
    final WeiboCreateActivity activity;
    ImageSourceClickListener2(WeiboCreateActivity activity) {
        this.activity= activity;
    }
    public final void onClick(View v) {
        // 设置来源
        new AlertDialog.Builder(this.activity)
                .setTitle("选择来源")
                .setItems(R.array.camera, this.activity.imageSourceListener).show();
    }
}
