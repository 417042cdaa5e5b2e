/*
 * Builds the settings screen from the settings preference resource. It attaches a click listener
 * to each of five entries: clear cache, feedback, update, logout and about. It also creates an
 * AppUpdater and an AppSetHandler and keeps them in package-visible fields. startBackgroundTask
 * runs an AppSetLoadTask on a new thread. The back view in the layout gets
 * SettingsDoneClickListener.
 */
package com.melbeno.sociax.android.home;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.AppUpdater;

public class SettingsActivity extends PreferenceActivity {
	AppUpdater versionUpdater;
	AppSetHandler upgradeInfoHandler;

	private Preference clearCachePref;
	private Preference feedbackPref;
	private Preference updatePref;
	private Preference logoutPref;
	private Preference aboutUsPref;

	/** The text size (sp) of weibos in the lists and on their pages. */
	public static int getFontSize(Context context) {
		// The context argument is not read, so the size is the same 16 sp everywhere.
		return 16;
	}

	// 在后台线程中执行任务
	static void startBackgroundTask(SettingsActivity activity) {
		new Thread(new AppSetLoadTask(activity)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_preference_main);
		addPreferencesFromResource(R.xml.settings);

		versionUpdater = new AppUpdater(this);
		upgradeInfoHandler = new AppSetHandler(this);

		// UI创建与设置项按钮名称获取
		clearCachePref = findPreference("clear_cache");
		feedbackPref = findPreference("feedback");
		updatePref = findPreference("update");
		logoutPref = findPreference("logout");
		aboutUsPref = findPreference("aboutus");

		// Only a NameNotFoundException from this lookup is handled, by printing its stack trace.
		try {
			getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// This view comes from the layout set by setContentView, not from the preference XML.
		View navigateBack = findViewById(R.id.newsfeed_flip);
		navigateBack.setOnClickListener(new SettingsDoneClickListener(this));
		// 设置Listeners
		clearCachePref.setOnPreferenceClickListener(new ClearCacheClickListener(this));
		feedbackPref.setOnPreferenceClickListener(new SuggestClickListener(this));
		updatePref.setOnPreferenceClickListener(new UpdatePreferenceListener(this));
		logoutPref.setOnPreferenceClickListener(new LogoutPreferenceListener(this));
		aboutUsPref.setOnPreferenceClickListener(new AboutClickListener(this));
	}

}
