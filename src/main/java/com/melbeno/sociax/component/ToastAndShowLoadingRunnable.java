/*
 * Runnable that shows a short toast with the message, then hides the target view and shows the
 * loading view. Unlike ShowLoadingRunnable, it does not check targetView for null, so the target
 * must be non-null.
 */
package com.melbeno.sociax.component;

import android.view.View;
import android.widget.Toast;

final class ToastAndShowLoadingRunnable implements Runnable {

    private final View targetView;

    private final String message;
    final LoadingView loadingView;

    ToastAndShowLoadingRunnable(LoadingView loadingView, String message, View targetView) {
        this.loadingView = loadingView;
        this.message = message;
        this.targetView = targetView;
    }

    public final void run() {
        Toast.makeText(loadingView.getContext(), message, Toast.LENGTH_SHORT).show();
        targetView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }
}
