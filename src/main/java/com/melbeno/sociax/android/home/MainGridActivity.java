/*
 * Builds the home grid from a fixed list of apps. On each resume it adds the app-center apps whose
 * install state is 1 and asks for reminders in the background. The reminder total travels as a
 * package-scoped MESSAGE_COUNT_ACTION broadcast to a MessageCountReceiver. That receiver is
 * registered in onCreate and unregistered in onDestroy. handler, versionUpdater and remindAdapter
 * are static, so each new grid instance replaces those left by the previous one. A
 * MainGridLoadTask thread started in onCreate begins the work after the version check's handler
 * and updater are set.
 */
package com.melbeno.sociax.android.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.AppGridAdapter;
import com.melbeno.sociax.adapter.RemindListAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.App;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Remind;
import com.melbeno.sociax.unit.AppUpdater;

/**
 * The home grid: the apps, the settings button, the reminders drawer with its count badge, and
 * the update check.
 */
public class MainGridActivity extends ThinksnsAbscractActivity {
	// 提醒数广播: extras messageCount (int), notifyList (提醒列表)
	static final String MESSAGE_COUNT_ACTION = "com.melbeno.sociax.MESSAGE_COUNT";
	/**
	 * Static and reassigned in every onCreate, so anything reaching it through the class sees the
	 * newest grid's handler.
	 */
	static Handler handler;
	static AppUpdater versionUpdater;
	static RemindListAdapter remindAdapter;
	TextView messageCountView;
	SlidingDrawer remindDrawer;
	ListView remindListView;
	/**
	 * Starts empty. resetReminds assigns a new empty list rather than clearing this one, so
	 * whoever holds the old list keeps its contents.
	 */
	ContactList remindList = new ContactList();
	NotificationManager notificationManager;
	private MessageCountReceiver messageCountReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		GridView grid = (GridView) findViewById(R.id.main_grid);
		AppGridAdapter adapter = new AppGridAdapter(this);
		adapter.setItems(createApps());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AppItemClickListener(this));

		messageCountView = (TextView) findViewById(R.id.message_count);
		remindDrawer = (SlidingDrawer) findViewById(R.id.remind_drawer);
		remindListView = (ListView) findViewById(R.id.remind_list);
		remindDrawer.setOnDrawerOpenListener(new MainGridDrawerListener(this));
		remindListView.setOnItemClickListener(new RemindItemClickListener(this));
		// The adapter is static: a new grid starts a new one with the next broadcast.
		remindAdapter = null;
		messageCountReceiver = new MessageCountReceiver(this);
		IntentFilter filter = new IntentFilter(MESSAGE_COUNT_ACTION);
		// On API 33 and up the receiver is registered as not exported, so broadcasts from other
		// apps don't reach it. Older versions take no such flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(messageCountReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(messageCountReceiver, filter);
		}

		// 检查新版本
		handler = new MainGridHandler(this);
		versionUpdater = new AppUpdater(this);
		new Thread(new MainGridLoadTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both loads run each time the grid shows again, so the count and installed apps are
		// current after returning from another screen.
		loadReminds();
		loadInstalledApps();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(messageCountReceiver);
		super.onDestroy();
	}

	// 取提醒数, 以广播告诉 MessageCountReceiver
	private void loadReminds() {
		final Thinksns app = (Thinksns) getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The badge count is the sum of the reminders' counts. For example, reminders
					// counting 2, 0 and 5 give 7.
					ContactList reminds = app.getCommentService().getRemindList();
					int count = 0;
					for (Object remind : reminds) {
						count += ((Remind) remind).getCount();
					}
					Intent intent = new Intent(MESSAGE_COUNT_ACTION);
					// setPackage limits delivery to this app, matching the receiver's not-exported
					// registration.
					intent.setPackage(getPackageName());
					intent.putExtra("messageCount", count);
					intent.putExtra("notifyList", reminds);
					sendBroadcast(intent);
				} catch (ApiException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 首页的应用, 加上应用中心里装了的应用
	private void loadInstalledApps() {
		// The adapter is read on the UI thread before the worker starts. The worker only builds a
		// new list, and the adapter is touched again only in the runnable posted back to the UI
		// thread.
		final AppGridAdapter adapter = (AppGridAdapter) ((GridView) findViewById(R.id.main_grid)).getAdapter();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Starts from the fixed apps on every load, so repeated resumes don't pile up
				// duplicates. Only apps with install state 1 are appended.
				final ContactList apps = createApps();
				try {
					for (Object item : ((Thinksns) getApplicationContext()).getAppCenterApi().getApps()) {
						if (((App) item).getInstallState() == 1) {
							apps.add(item);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.setItems(apps);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/** No reminders: the list is emptied. */
	void resetReminds() {
		remindList = new ContactList();
	}

	// 首页的应用: 名称与打开的界面
	private ContactList createApps() {
		ContactList apps = new ContactList();
		apps.add(new App(getString(R.string.friendnews), "com.melbeno.sociax.android.weibo.WeiboAppActivity"));
		apps.add(new App(getString(R.string.myinfo), "com.melbeno.sociax.android.user.UserInfoActivity"));
		apps.add(new App(getString(R.string.chat), "com.melbeno.sociax.android.chat.ChatAppActivity"));
		apps.add(new App(getString(R.string.appcenter), "com.melbeno.sociax.android.MobileAppListActivity"));
		apps.add(new App(getString(R.string.find_firend), "com.melbeno.sociax.android.find.TagActivity"));
		apps.add(new App(getString(R.string.myfirend), "com.melbeno.sociax.android.firend.MyFirendMainActivity"));
		apps.add(new App(getString(R.string.channel), "com.melbeno.sociax.android.channel.MainChannelActivity"));
		apps.add(new App(getString(R.string.weiba), "com.melbeno.sociax.android.weiba.MainWeibaActivity"));
		// The check-in entry is the only one with no activity class name.
		apps.add(new App(getString(R.string.checkin), null));
		apps.add(new App(getString(R.string.xp_apps_title), "com.melbeno.sociax.android.xpapps.XpappsListActivity"));
		return apps;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_grid;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public String getTitleText() {
		return getString(R.string.home_title);
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_setting_img;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new MainGridSettingsClickListener(this);
	}
}
