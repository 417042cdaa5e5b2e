/*
 * Hides the soft keyboard opened for the search input, then runs the activity's search. The window
 * token of the static searchInput identifies which keyboard to dismiss, and the flags value 0 asks
 * for no special hide behaviour.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {
    final WeiboAppActivity activity;
    HideKeyboardClickListener(WeiboAppActivity activity) {
        this.activity =activity;
    }
    public void onClick(View v) {
        ((InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(WeiboAppActivity.searchInput.getWindowToken(), 0);
        this.activity.search();
    }

};
