package com.melbeno.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.melbeno.sociax.model.AccessTokenModel;

/**
 * The saved accounts: the logged-in user (with its token pair) and the account names used to log
 * in. One per application, over the user database.
 */
public class AccountManager extends UserDBHelper {
	private static AccountManager instance;
	private final Context context;

	private AccountManager(Context context) {
		super(context);
		this.context = context;
	}

	public static synchronized AccountManager getInstance(Context context) {
		// Only the application context is held; when a different one arrives, a new instance
		// replaces the old.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AccountManager(context.getApplicationContext());
		}
		return instance;
	}

	/** The saved logged-in user, or null when none is saved. */
	public AccessTokenModel getAccount() {
		Cursor cursor = getReadableDatabase().query("user", null, "type = ?",
				new String[] { String.valueOf(TYPE_LOGIN) }, null, null, null);
		try {
			// saveUser removes the earlier login row first, so at most one row matches here.
			return cursor.moveToFirst() ? readUser(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	public void clearAccounts() {
		getWritableDatabase().delete("account", null, null);
	}

	public boolean hasAccount(String name) {
		// Exact match on the name; an empty table gives false.
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "account", "name = ?", new String[] { name }) > 0;
	}

	public void addAccount(String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		// The same name added twice is stored as two rows.
		getWritableDatabase().insert("account", null, values);
	}
}
