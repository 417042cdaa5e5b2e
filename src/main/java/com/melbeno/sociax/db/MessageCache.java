package com.melbeno.sociax.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;

import org.json.JSONObject;

/**
 * The private-message caches: the inbox (one row per message list) and each chat's messages,
 * both stored as the JSON of the message.
 */
public class MessageCache extends SQLiteOpenHelper {

	public MessageCache(Context context) {
		super(context, "sociax_message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Inbox rows are found by list_id; chat rows by message_id and grouped by list_id.
		db.execSQL("CREATE TABLE inbox (list_id INTEGER, json TEXT)");
		db.execSQL("CREATE TABLE chat (message_id INTEGER, list_id INTEGER, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Adds a message list to the inbox. */
	public void add(PrivateMessage message) {
		ContentValues values = new ContentValues();
		values.put("list_id", message.getListId());
		values.put("json", message.getJsonData());
		getWritableDatabase().insert("inbox", null, values);
	}

	public boolean contains(int listId) {
		return count("inbox", "list_id = ?", listId) > 0;
	}

	public int getCount() {
		// With no where clause every row is counted and the 0 is not passed.
		return count("inbox", null, 0);
	}

	/** Empties the inbox; the chats stay. */
	public void clear() {
		getWritableDatabase().delete("inbox", null, null);
	}

	/** The cached inbox, in the order it was stored. */
	public ContactList getHistoryList() {
		return read(getReadableDatabase().query("inbox", new String[] { "json" }, null, null, null,
				null, "rowid"));
	}

	/** Adds a message to its chat. */
	public void addMessage(PrivateMessage message) {
		ContentValues values = new ContentValues();
		values.put("message_id", message.getMessageId());
		values.put("list_id", message.getListId());
		values.put("json", message.getJsonData());
		getWritableDatabase().insert("chat", null, values);
	}

	public boolean containsMessage(int messageId) {
		return count("chat", "message_id = ?", messageId) > 0;
	}

	public int getMessageCount(int listId) {
		return count("chat", "list_id = ?", listId);
	}

	/** Deletes the oldest count messages of the chat. */
	public void deleteOldMessages(int count, int listId) {
		// SQLite's DELETE takes no ORDER BY or LIMIT in standard builds, so a subquery picks the
		// rows. With 50 messages cached and count 10, the 10 lowest message ids go and 40 stay. A
		// count of 0 deletes nothing; a negative count means no limit in SQLite and empties the
		// chat.
		getWritableDatabase().delete("chat", "rowid IN (SELECT rowid FROM chat WHERE list_id = ?"
				+ " ORDER BY message_id LIMIT ?)",
				new String[] { String.valueOf(listId), String.valueOf(count) });
	}

	/** The cached messages of the chat, oldest first. */
	public ContactList getMessages(int listId) {
		return read(getReadableDatabase().query("chat", new String[] { "json" }, "list_id = ?",
				new String[] { String.valueOf(listId) }, null, null, "message_id"));
	}

	/**
	 * arg fills the single ? in where; it is sent only when where is given.
	 */
	private int count(String table, String where, int arg) {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table, where,
				where == null ? null : new String[] { String.valueOf(arg) });
	}

	private static ContactList read(Cursor cursor) {
		ContactList messages = new ContactList();
		try {
			while (cursor.moveToNext()) {
				try {
					messages.add(new PrivateMessage(new JSONObject(cursor.getString(0))));
				} catch (Exception e) {
					Log.d("Sociax", "bad cached message: " + e);
				}
			}
		} finally {
			cursor.close();
		}
		return messages;
	}
}
