/*
 * Click listener whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.melbeno.sociax.android.weiba;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final MainWeibaActivity activity;

    NoOpClickListener(MainWeibaActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
    }
}
