package com.melbeno.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;

/**
 * The stored users, each with a type; type 1 is the logged-in user, kept with its token pair so
 * that the next start finds it. The saved account names are kept beside them (AccountManager).
 */
public class UserDBHelper extends SQLiteOpenHelper {
	/**
	 * Rows of other types stay untouched by the login methods; load lists them all.
	 */
	static final int TYPE_LOGIN = 1;

	public UserDBHelper(Context context) {
		super(context, "sociax_user.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE user (uid INTEGER, type INTEGER, user_name TEXT, face_url TEXT,"
				+ " token TEXT, secret TEXT)");
		db.execSQL("CREATE TABLE account (name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Saves the logged-in user in place of the one saved before. */
	public void saveUser(AccessTokenModel user) {
		SQLiteDatabase db = getWritableDatabase();
		// The old login row goes first, so getAccount finds at most one.
		deleteByType(TYPE_LOGIN);
		ContentValues values = new ContentValues();
		values.put("uid", user.getUid());
		values.put("type", TYPE_LOGIN);
		values.put("user_name", user.getUserName());
		values.put("face_url", user.getFaceUrl());
		values.put("token", user.getToken());
		values.put("secret", user.getSecret());
		db.insert("user", null, values);
	}

	/** Writes the user's name and face to the stored rows of its uid; returns how many changed. */
	public int updateUser(AccessTokenModel user) {
		ContentValues values = new ContentValues();
		values.put("user_name", user.getUserName());
		values.put("face_url", user.getFaceUrl());
		// Changes rows of every type with this uid; token and secret stay as stored.
		return getWritableDatabase().update("user", values, "uid = ?",
				new String[] { String.valueOf(user.getUid()) });
	}

	/** Forgets the logged-in user (logout). */
	public void clearLogin() {
		deleteByType(TYPE_LOGIN);
	}

	public void deleteByType(int type) {
		getWritableDatabase().delete("user", "type = ?", new String[] { String.valueOf(type) });
	}

	/** One page of the stored users, 20 a page; page 0 is the first. */
	public ContactList load(int page) {
		// Example: page 2 skips 40 rows and returns rows 41 to 60 in insertion order.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT * FROM user ORDER BY rowid LIMIT 20 OFFSET ?",
				new String[] { String.valueOf(page * 20) });
		ContactList users = new ContactList();
		try {
			while (cursor.moveToNext()) {
				users.add(readUser(cursor));
			}
		} finally {
			cursor.close();
		}
		return users;
	}

	/**
	 * Reads by column name, so any cursor holding these five columns works; the type column is not
	 * read.
	 */
	static AccessTokenModel readUser(Cursor cursor) {
		AccessTokenModel user = new AccessTokenModel();
		user.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
		user.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
		user.setFaceUrl(cursor.getString(cursor.getColumnIndex("face_url")));
		user.setToken(cursor.getString(cursor.getColumnIndex("token")));
		user.setSecret(cursor.getString(cursor.getColumnIndex("secret")));
		return user;
	}
}
