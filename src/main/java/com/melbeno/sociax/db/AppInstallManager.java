/*
 * Keeps installed app ids in a one-column table in its own SQLite file. addApp inserts a row,
 * isInstalled counts the rows with that id, and removeApp deletes them.
 */
package com.melbeno.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeno.sociax.model.App;

/**
 * The ids of the apps the user has installed from the app list.
 */
public class AppInstallManager extends SQLiteOpenHelper {

	public AppInstallManager(Context context) {
		super(context, "sociax_app.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE app (app_id INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean isInstalled(int appId) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "app", "app_id = ?",
				new String[] { String.valueOf(appId) }) > 0;
	}

	/**
	 * Nothing checks for an existing row, so adding the same app twice stores its id twice;
	 * removeApp still deletes both, since it removes every matching row.
	 */
	public void addApp(App app) {
		ContentValues values = new ContentValues();
		values.put("app_id", app.getAppId());
		getWritableDatabase().insert("app", null, values);
	}

	public void removeApp(int appId) {
		getWritableDatabase().delete("app", "app_id = ?", new String[] { String.valueOf(appId) });
	}
}
