/*
 * Switches the WeiboAppActivity to its "myweibo" tab, backed by myWeiboList and weiboAdapter. It
 * records the type, builds the adapter on first use, hides the search views and every other list,
 * shows only the user's own weibo list and passes it to applyCurrentList.
 */
package com.melbeno.sociax.android.weibo;

import android.util.Log;
import android.view.View;

final class MyWeiboClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;

    MyWeiboClickListener(WeiboAppActivity appActivity) {
        activity = appActivity;
    }

    public final void onClick(View clickedView) {
        activity.currentType = "myweibo";
        activity.currentList = activity.myWeiboList;
        activity.setTabSelected(null);
        // initMyWeiboList runs only while weiboAdapter is null, so later clicks reuse the adapter
        // already stored on the activity.
        if (activity.weiboAdapter == null) {
            activity.initMyWeiboList();
            Log.d("WeiboAppActivity", "favorite adapter is null ...");
        }
        activity.currentAdapter = activity.weiboAdapter;
        Log.d("WeiboAppActivity", "userweibo adapter is "
                + activity.currentAdapter);
        activity.searchResultList.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.GONE);
        activity.weiboNewList.setVisibility(View.GONE);
        activity.atMeList.setVisibility(View.GONE);
        activity.favoriteList.setVisibility(View.GONE);
        activity.followingUserList.setVisibility(View.GONE);
        activity.myWeiboList.setVisibility(View.VISIBLE);
        activity.commentList.setVisibility(View.GONE);
        activity.sentCommentList.setVisibility(View.GONE);
        activity.myWeiboList.invalidate();
        activity.currentList = activity.myWeiboList;
        activity.applyCurrentList();
    }
}
