package com.melbeno.sociax.android.weiba;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    HideKeyboardClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the keyboard before starting the search, so the results are not covered.
     */
    public final void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(
                activity.searchInput.getWindowToken(), 0);
        activity.runSearch();
    }

}
