/*
 * Forwards a click on one tab label to MainWeibaActivity.selectTab, passing that label and the
 * full array of labels given at construction.
 */
package com.melbeno.sociax.android.weiba;

import android.view.View;
import android.widget.TextView;

/**
 * 微吧主类标签选择
 *
 */

final class TabClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;
    private final TextView textView;
    private final TextView[] textViews;

    TabClickListener(MainWeibaActivity activity, TextView textView, TextView[] textViews) {
        this.activity = activity;
        this.textView = textView;
        this.textViews = textViews;
    }

    public final void onClick(View view) {
        activity.selectTab(textView, textViews);
    }
}
