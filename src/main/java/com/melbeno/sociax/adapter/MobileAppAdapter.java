/*
 * Lists app-center apps, each with an icon, a name and an install toggle. The first load fetches
 * every app from AppCenterApi; next-page and refresh loads wait one second and return null.
 * getView re-reads the AppInstallManager from the application on each bind and gives each row a
 * MobileAppClickListener, which reads that manager when clicked.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.AppCenterApi;
import com.melbeno.sociax.db.AppInstallManager;
import com.melbeno.sociax.model.App;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;

public final class MobileAppAdapter extends BaseDataAdapter {

	/**
	 * Static, so MobileAppClickListener calls it directly without an adapter instance. The service
	 * is fetched from AppGlobals on each call.
	 */
	static AppCenterApi getAppService() {
		return AppGlobals.getInstance().getAppCenterApi();
	}
	int page = 1;
	private Context activityContext;

	public MobileAppAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
		this.items = data;
		this.activityContext = context;
	}
	/**
	 * Assigned in getView just before the row's click listener is created, so listeners use the
	 * manager from the most recent bind.
	 */
	AppInstallManager appManager;

	private Thinksns app;
	@Override
	public final ContactList loadFirstPage() {
		return getAppService().getApps();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPageParam) {
		try {
			// Blocks the calling thread for one second and then reports no further page by
			// returning null. An interrupt only prints the trace.
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final ContactList loadRefreshPage(PageParam param) {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Set from the constructor's data, but rows are read through getItemAt, not through this
	 * field.
	 */
	private ContactList items;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MobileAppViewHolder mvh = null;
		if (convertView == null) {
			mvh = new MobileAppViewHolder(this);
			convertView = this.inflater.inflate(R.layout.mobile_app_item, null);
			mvh.icon = (ImageView) convertView.findViewById(R.id.mobile_app_icon);
			mvh.name = (TextView) convertView.findViewById(R.id.mobile_app_name);
			mvh.info = (TextView) convertView.findViewById(R.id.mobile_app_info);
			mvh.check = (ImageView) convertView.findViewById(R.id.mobile_app_check);

			convertView.setTag(mvh);
		} else {
			mvh = (MobileAppViewHolder) convertView.getTag();
		}
		app = (Thinksns) activityContext.getApplicationContext();
		appManager = app.getAppInstallManager();
		// 获取每一项应用数据
		App appItem = (App) getItemAt(position);

		// 加载应用图标
		String iconUrl = appItem.getIconUrl();
		// Starts a new ImageLoadTask for this row's icon on every bind, including when a recycled
		// row is bound again.
		new ImageLoadTask(mvh.icon, ImageKind.FACE).execute(iconUrl);
		// 设置名称
		mvh.name.setText(appItem.getName());
		// 简介
		mvh.info.setText(appItem.getName());

		// Only install state 1 counts as installed. Any other value shows the not-installed
		// drawable and gives the listener a not-installed starting state.
		final boolean installed = appItem.getInstallState() == 1;

		if (installed) {
			mvh.check.setImageResource(R.drawable.app_load);
			Log.d("Sociax", "app is already installed ... ");

		} else {
			mvh.check.setImageResource(R.drawable.app_un_load);
			Log.d("Sociax", "app is not installed ... ");
		}

		// Each bind creates a new listener that captures this row's app and its bind-time state,
		// replacing the listener on a recycled view.
		mvh.check.setOnClickListener(new MobileAppClickListener(this, appItem, installed, mvh.check));
		return convertView;
	}
}
