/*
 * Switches MainWeibaActivity to the weiba list. It records the tab name, highlights the tab, saves
 * the scroll position, builds the weiba adapter on first use, then shows weibaList alone and
 * restores its scroll position.
 */
package com.melbeno.sociax.android.weiba;

import android.view.View;

final class WeibaTabClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    WeibaTabClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.currentTab = "weibaTextView";
        activity.highlightTab(activity.weibaTab);

        activity.saveScrollPosition();
        activity.initTitle();
        // initWeibaList runs only while weibaAdapter is null.
        if (activity.weibaAdapter == null) {
            activity.initWeibaList();
        }

        activity.currentAdapter = activity.weibaAdapter;
        activity.postList.setVisibility(View.GONE);
        activity.weibaList.setVisibility(View.VISIBLE);
        activity.mineLayout.setVisibility(View.GONE);
        activity.searchContainer.setVisibility(View.GONE);
        activity.weibaList.invalidate();
        activity.currentList = activity.weibaList;
        activity.restoreScrollPosition();
    }
}
