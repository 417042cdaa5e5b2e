package com.melbeno.sociax.android;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.AppUpdater;

public class SettingsActivity extends PreferenceActivity {
	static AppUpdater cacheManager;
	static UpdateChecker updateChecker;

	private Preference clearCachePref;
	private Preference feedbackPref;
	private Preference updatePref;
	private Preference logoutPref;
	private Preference aboutUsPref;

	// 在后台线程中执行任务
	static void startBackgroundTask(SettingsActivity activity) {
		new Thread(new BackgroundTask(activity)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_preference_main);
		addPreferencesFromResource(R.xml.settings);

		cacheManager = new AppUpdater(this);
		updateChecker = new UpdateChecker(this);

		// UI创建与设置项按钮名称获取
		clearCachePref = findPreference("clear_cache");
		feedbackPref = findPreference("feedback");
		updatePref = findPreference("update");
		logoutPref = findPreference("logout");
		aboutUsPref = findPreference("aboutus");

		try {
			getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		View navigateBack = findViewById(R.id.newsfeed_flip);
		navigateBack.setOnClickListener(new NewsfeedFlipClickListener(this));
		// 设置Listeners
		clearCachePref.setOnPreferenceClickListener(new ClearCachePreferenceListener(this));
		feedbackPref.setOnPreferenceClickListener(new FeedbackPreferenceListener(this));
		updatePref.setOnPreferenceClickListener(new UpdatePreferenceListener(this));
		logoutPref.setOnPreferenceClickListener(new LogoutPreferenceListener(this));
		aboutUsPref.setOnPreferenceClickListener(new AboutUsPreferenceListener(this));
	}

}
