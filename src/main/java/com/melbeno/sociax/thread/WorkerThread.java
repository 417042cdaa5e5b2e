package com.melbeno.sociax.thread;

import android.os.HandlerThread;

import com.melbeno.sociax.android.Thinksns;

/**
 * A worker thread with its own looper, started at once; handlers built on getLooper() run their
 * work (API calls, login) off the UI thread. It also hands out the application.
 */
public class WorkerThread extends HandlerThread {
	private final Thinksns app;

	public WorkerThread(Thinksns app, String name) {
		super(name);
		this.app = app;
		// start() runs in the constructor, so handlers can be built on getLooper() as soon as the
		// object exists.
		start();
	}

	public Thinksns getApp() {
		return app;
	}

	/** Ends the worker once its work has gone through (the login went through). */
	public void quitWhenDone() {
		// quit() drops messages still queued, so call this only after the last one has run.
		quit();
	}

	/** A failed login leaves no current user behind. */
	public static void clearCurrentUser() {
		Thinksns.setCurrentUser(null);
	}
}
