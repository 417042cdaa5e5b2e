/*
 * Switches the WeiboAppActivity to its "mycomment" tab, backed by sentCommentList and
 * commentSendAdapter. It records the type, builds the adapter on first use, hides the search views
 * and every other list, shows only the sent-comment list and passes it to applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class MyCommentClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    MyCommentClickListener(WeiboAppActivity appActivity) {
        activity = appActivity;
    }

    public final void onClick(View clickedView) {
        activity.currentType = "mycomment";
        activity.currentList = activity.sentCommentList;
        activity.setTabSelected(null);
        // initCommentSendList is called only while commentSendAdapter is null; the field is read
        // into currentAdapter right after, so whatever it stores there becomes current.
        if (activity.commentSendAdapter == null) {
            activity.initCommentSendList();
            Log.d("WeiboAppActivity", "comment send adapter is null ...");
        }
        activity.currentAdapter = activity.commentSendAdapter;
        Log.d("WeiboAppActivity", "favorite adapter is "
                + activity.currentAdapter);
        activity.searchResultList.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.weiboNewList.setVisibility(View.GONE);
        activity.atMeList.setVisibility(View.GONE);
        activity.favoriteList.setVisibility(View.GONE);
        activity.followingUserList.setVisibility(View.GONE);
        activity.myWeiboList.setVisibility(View.GONE);
        activity.commentList.setVisibility(View.GONE);
        activity.sentCommentList.setVisibility(View.VISIBLE);
        activity.sentCommentList.invalidate();
        activity.currentList = activity.sentCommentList;
        activity.applyCurrentList();
    }
}
