/*
 * Asks the activity's tencent client to re-authorize with the listener's scope, reporting to a new
 * RetryAuthListener.
 */
package com.melbeno.sociax.android;

final class RetryAuthRunnable implements Runnable {
	final QqUserInfoListener listener;
	RetryAuthRunnable(QqUserInfoListener qqUserInfoListener)
	{
		listener = qqUserInfoListener;
	}
	@Override
	public final void run() 
	{
		listener.activity.tencent.reAuth(listener.activity, listener.scope, new RetryAuthListener(listener.activity, (byte) 0));
	}
}
