/*
 * Switches MainWeibaActivity to the search panel. It records the tab name, highlights the tab,
 * saves the scroll position and shows only searchContainer. Unlike the list tabs, it leaves
 * currentList and currentAdapter unchanged.
 */
package com.melbeno.sociax.android.weiba;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    SearchTabClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.currentTab = "searchTextView";
        activity.highlightTab(activity.searchTab);

        activity.saveScrollPosition();
        activity.initTitle();
        activity.postList.setVisibility(View.GONE);
        activity.weibaList.setVisibility(View.GONE);
        activity.mineLayout.setVisibility(View.GONE);
        activity.searchContainer.setVisibility(View.VISIBLE);
    }
}
