/*
 * Serves as the search trigger on MainWeibaActivity. A click hides the soft keyboard for the
 * window that holds searchInput, passing 0 as flags, and then calls runSearch.
 */
package com.melbeno.sociax.android.weiba;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    HideKeyboardClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                activity.searchInput.getWindowToken(), 0);
        activity.runSearch();
    }

}
