package com.melbeno.sociax.android;

import com.tencent.tauth.IUiListener;

/**
 * The listener of QQ's repeated authorization (RetryAuthRunnable).
 */
final class RetryAuthListener implements IUiListener {
	final ThinksnsLoginActivity activity;

	RetryAuthListener(ThinksnsLoginActivity activity, byte unused) {
		this.activity = activity;
	}
}
