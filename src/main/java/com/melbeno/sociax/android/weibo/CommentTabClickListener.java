/*
 * Switches the main screen to the comment list when its tab is clicked. It stores the "comment"
 * type, selects the tab and builds the comment adapter lazily. It then shows only the comment
 * list, hiding the other lists and the search layout. A click on a tab that was already selected
 * also calls onTabReselected before applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class CommentTabClickListener  implements View.OnClickListener{
    final WeiboAppActivity activity;
    CommentTabClickListener(WeiboAppActivity activity) {
        this.activity= activity;
    }
    public void onClick(View v) {
    	activity.currentType = "comment";
        // This is captured before setTabSelected, which would otherwise make every click look like
        // a reselect.
        boolean wasSelected = activity.commentTab.isSelected();
    	this.activity.setTabSelected(activity.commentTab);
    	this.activity.onTabChanged();
        // The comment list is initialised only once; later clicks keep the adapter they already
        // have.
        if (activity.commentAdapter == null) {
            this.activity.initCommentList();
            Log.d("WeiboAppActivity", "comment adapter is null ...");
        }
        this.activity.currentAdapter = this.activity.commentAdapter;
        Log.d("WeiboAppActivity", "comment adapter is " + activity.currentAdapter);
        this.activity.atMeList
                .setVisibility(View.GONE);
        this.activity.weiboNewList
                .setVisibility(View.GONE);
        this.activity.commentList
                .setVisibility(View.VISIBLE);
        this.activity.favoriteList
                .setVisibility(View.GONE);
        this.activity.searchResultList
                .setVisibility(View.GONE);
        this.activity.followingUserList
                .setVisibility(View.GONE);
        this.activity.searchLayout
                .setVisibility(View.GONE);
        this.activity.myWeiboList
                .setVisibility(View.GONE);
        this.activity.sentCommentList
        .setVisibility(View.GONE);
        // The list is assigned before onTabReselected and applyCurrentList, so both see the
        // comment list as current.
        this.activity.currentList = this.activity.commentList;
        if(wasSelected){
        	this.activity.onTabReselected();
        }
        this.activity.applyCurrentList();
        this.activity.commentList.invalidate();
    }
}
