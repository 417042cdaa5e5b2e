/*
 * Runnable that hides the target view, if one was given, and shows the loading view. A null target
 * is allowed, in which case only the loading view changes.
 */
package com.melbeno.sociax.component;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {

    private final View targetView;

    final LoadingView loadingView;

    ShowLoadingRunnable(LoadingView loadingView, View view) {
        this.loadingView = loadingView;
        this.targetView = view;
    }

    public final void run() {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
    }
}
