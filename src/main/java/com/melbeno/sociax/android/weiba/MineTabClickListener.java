package com.melbeno.sociax.android.weiba;

import android.view.View;

/**
 * Shows the personal section; its title bar brings the four sub-tabs and shows the first.
 */
final class MineTabClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    MineTabClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.currentTab = "mineTextView";
        activity.highlightTab(activity.mineTab);

        activity.saveScrollPosition();
        activity.initTitle();
        activity.postList.setVisibility(View.GONE);
        activity.weibaList.setVisibility(View.GONE);
        activity.searchContainer.setVisibility(View.GONE);
        activity.mineLayout.setVisibility(View.VISIBLE);
    }
}
