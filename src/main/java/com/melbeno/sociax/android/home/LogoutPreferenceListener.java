/*
 * Shows a logout confirmation when the logout preference is clicked. Confirm goes to
 * LogoutConfirmListener, which also gets the activity, and cancel goes to LogoutCancelListener;
 * both keep this listener as owner.
 */
package com.melbeno.sociax.android.home;

import android.app.AlertDialog;
import android.preference.Preference;

final class LogoutPreferenceListener implements Preference.OnPreferenceClickListener {
	final SettingsActivity	activity;

	LogoutPreferenceListener(SettingsActivity settingsActivity) {
		this.activity = settingsActivity;
	}

	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setMessage("确定要注销退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new LogoutConfirmListener(this,activity));
		builder.setNegativeButton("取消", new LogoutCancelListener(this));
		builder.create().show();
		// Returning false leaves the click unconsumed.
		return false;
	}
}
