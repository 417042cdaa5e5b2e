/*
 * Shows the about screen, filling the installed package's version name into the about_version
 * text.
 */
package com.melbeno.sociax.android.home;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;

/**
 * About the app: its name, version and what it is.
 */
public class AboutUsActivity extends ThinksnsAbscractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The version is looked up for this app's own package name. If NameNotFoundException is
		// still thrown, the version text keeps the layout's default and the stack trace is
		// printed.
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.about_us;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.about_us);
	}
}
