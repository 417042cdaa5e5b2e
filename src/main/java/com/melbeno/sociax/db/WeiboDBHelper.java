/*
 * Stores one weibo list in its own SQLite file as rows of a weibo id plus JSON text. Rows are
 * appended by insert, removed by deleteWeibo or clear, or patched in place by updateDiggCount.
 * getHistoryList turns the rows back into WeiboItem objects in insertion order, skipping any row
 * that fails to parse.
 */
package com.melbeno.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cached weibo list (home, @me, mine...), each in its own database named after the list. A
 * weibo is stored as its JSON, with its id.
 */
public class WeiboDBHelper extends SQLiteOpenHelper {

	public WeiboDBHelper(Context context, String list) {
		// Each list name opens its own file; for example, "home" gives sociax_weibo_home.db.
		super(context, "sociax_weibo_" + list + ".db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE weibo (weibo_id INTEGER, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Ids are not checked for duplicates, so inserting the same weibo twice stores two rows.
	 */
	public void insert(WeiboItem weibo) {
		ContentValues values = new ContentValues();
		values.put("weibo_id", weibo.getWeiboId());
		// When the item has no JSON text, its raw data is stored instead; whatever is stored must
		// parse as a JSON object, or getHistoryList skips that row.
		values.put("json", weibo.getJsonData() != null ? weibo.getJsonData() : weibo.getRawData());
		getWritableDatabase().insert("weibo", null, values);
	}

	public int getCount() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "weibo");
	}

	public void clear() {
		getWritableDatabase().delete("weibo", null, null);
	}

	public void deleteWeibo(int weiboId) {
		getWritableDatabase().delete("weibo", "weibo_id = ?",
				new String[] { String.valueOf(weiboId) });
	}

	/** Writes the new digg count into the stored JSON of the weibo (the key WeiboItem reads). */
	public void updateDiggCount(int weiboId, int diggCount) {
		SQLiteDatabase db = getWritableDatabase();
		String[] args = new String[] { String.valueOf(weiboId) };
		Cursor cursor = db.query("weibo", new String[] { "json" }, "weibo_id = ?", args, null, null,
				null);
		try {
			// Only the first matching row's JSON is read and patched, but the update then writes
			// that text to every row with this id.
			if (cursor.moveToFirst()) {
				JSONObject json = new JSONObject(cursor.getString(0));
				json.put("digg_count", diggCount);
				ContentValues values = new ContentValues();
				values.put("json", json.toString());
				db.update("weibo", values, "weibo_id = ?", args);
			}
		} catch (JSONException e) {
			Log.d("Sociax", "bad cached weibo: " + e);
		} finally {
			cursor.close();
		}
	}

	/** The cached weibos, in the order they were stored. */
	public ContactList getHistoryList() {
		Cursor cursor = getReadableDatabase().query("weibo", new String[] { "json" }, null, null,
				null, null, "rowid");
		ContactList weibos = new ContactList();
		try {
			while (cursor.moveToNext()) {
				try {
					weibos.add(new WeiboItem(new JSONObject(cursor.getString(0))));
				} catch (Exception e) {
					Log.d("Sociax", "bad cached weibo: " + e);
				}
			}
		} finally {
			cursor.close();
		}
		return weibos;
	}
}
