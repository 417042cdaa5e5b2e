/*
 * Runnable that shows the message as a short toast using the loading view's context; it changes no
 * visibility.
 */
package com.melbeno.sociax.component;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    private final String message;
    
    final LoadingView loadingView;

    ToastRunnable(LoadingView loadingView, String message) {
    	this.loadingView = loadingView;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(loadingView.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
