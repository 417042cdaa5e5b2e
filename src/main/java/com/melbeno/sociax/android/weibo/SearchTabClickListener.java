/*
 * Switches the main screen to search by storing the "search" type, selecting the search tab and
 * showing only the search layout. Every list, including the old search results, is hidden. Unlike
 * the list tabs, it builds no adapter and leaves currentList and currentAdapter as they were. It
 * calls neither onTabReselected nor applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.view.View;

final class SearchTabClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;
    SearchTabClickListener(WeiboAppActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
    	activity.currentType = "search";
    	this.activity.setTabSelected(activity.searchTab);
    	this.activity.onTabChanged();
        this.activity.atMeList
                .setVisibility(View.GONE);
        this.activity.weiboNewList
                .setVisibility(View.GONE);
        this.activity.commentList
                .setVisibility(View.GONE);
        this.activity.favoriteList
                .setVisibility(View.GONE);
        // Earlier results are hidden too, so only the search layout is visible.
        this.activity.searchResultList
                .setVisibility(View.GONE);
        this.activity.followingUserList
                .setVisibility(View.GONE);
        this.activity.searchLayout
                .setVisibility(View.VISIBLE);
        this.activity.myWeiboList
                .setVisibility(View.GONE);
        this.activity.sentCommentList
        .setVisibility(View.GONE);
    }
};
