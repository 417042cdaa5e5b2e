/*
 * Runnable that shows the content view and removes the loading view from layout, reversing
 * ShowLoadingRunnable; contentView must be non-null.
 */
package com.melbeno.sociax.component;

import android.view.View;

final class HideLoadingRunnable implements Runnable {

    private final View contentView;

    final LoadingView loadingView;

    HideLoadingRunnable(LoadingView loadingView, View view){
    	this.loadingView = loadingView;
        contentView = view;
    }

    public final void run() {
    	contentView.setVisibility(View.VISIBLE);
    	loadingView.setVisibility(View.GONE);
    }
}
