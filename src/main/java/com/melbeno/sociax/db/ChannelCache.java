/*
 * Caches the channel list in SQLite as one JSON text row per channel, read back in rowid
 * (insertion) order. getInstance keeps one helper and replaces it when a different application
 * context is passed. saveChannelList empties the table and then inserts each channel;
 * getChannelList rebuilds a Channel from each row.
 */
package com.melbeno.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melbeno.sociax.model.Channel;
import com.melbeno.sociax.model.ContactList;

import org.json.JSONObject;

/**
 * The channel list last fetched, stored as the JSON of each channel. One per application.
 */
public class ChannelCache extends SQLiteOpenHelper {
	private static ChannelCache instance;
	private final Context context;

	private ChannelCache(Context context) {
		super(context, "sociax_channel.db", null, 1);
		this.context = context;
	}

	public static synchronized ChannelCache getInstance(Context context) {
		// Comparing against the application context rather than the caller's own context lets
		// every activity share one instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ChannelCache(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE channel (json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ContactList getChannelList() {
		Cursor cursor = getReadableDatabase().query("channel", new String[] { "json" }, null, null,
				null, null, "rowid");
		ContactList channels = new ContactList();
		try {
			while (cursor.moveToNext()) {
				// A row that fails to parse is logged and skipped, so one corrupt entry does not
				// lose the rest of the list.
				try {
					channels.add(new Channel(new JSONObject(cursor.getString(0))));
				} catch (Exception e) {
					Log.d("Sociax", "bad cached channel: " + e);
				}
			}
		} finally {
			cursor.close();
		}
		return channels;
	}

	/** Replaces the cached list. */
	public void saveChannelList(ContactList channels) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("channel", null, null);
		// Each element is cast to Channel, so the list must hold only channels or the cast throws.
		for (Object channel : channels) {
			ContentValues values = new ContentValues();
			values.put("json", ((Channel) channel).getJsonData());
			db.insert("channel", null, values);
		}
	}
}
