package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;

import com.melbeno.sociax.android.home.MainGridActivity;

/**
 * The launcher: opens the home grid when a user is saved, else the login screen.
 */
public class ThinksnsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application's onCreate has already read back any saved user before this screen
		// starts.
		Thinksns.openActivity(this, Thinksns.getCurrentUser() != null ? MainGridActivity.class
				: ThinksnsLoginActivity.class, null);
		// Closed at once, so back never returns to this empty screen.
		finish();
	}
}
