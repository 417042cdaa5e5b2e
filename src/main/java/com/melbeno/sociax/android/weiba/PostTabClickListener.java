/*
 * Switches MainWeibaActivity to the post list. It records the tab name, highlights the tab, saves
 * the scroll position, builds the post adapter on first use, then shows postList alone and
 * restores the scroll position for it.
 */
package com.melbeno.sociax.android.weiba;

import android.view.View;

final class PostTabClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    PostTabClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.currentTab = "postTextView";
        activity.highlightTab(activity.postTab);

        // The scroll position is saved before currentList is reassigned to postList and restored
        // only after the reassignment.
        activity.saveScrollPosition();
        activity.initTitle();
        if (activity.postAdapter == null) {
            MainWeibaActivity.initPostList(activity);
        }
        activity.currentAdapter = activity.postAdapter;
        activity.weibaList.setVisibility(View.GONE);
        activity.mineLayout.setVisibility(View.GONE);
        activity.postList.setVisibility(View.VISIBLE);
        activity.searchContainer.setVisibility(View.GONE);
        activity.postList.invalidate();
        activity.currentList = activity.postList;
        activity.restoreScrollPosition();
    }
}
