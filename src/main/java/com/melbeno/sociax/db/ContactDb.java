/*
 * Reads every phone number from the contacts provider, sorted by the primary sort key. Each number
 * becomes a Contact built from a small JSON object with name, number and sort_key.
 */
package com.melbeno.sociax.db;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;

import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Contact;
import com.melbeno.sociax.model.ContactList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone's address book (the contacts provider): one entry per phone number.
 */
public class ContactDb {
	private final Context context;

	public ContactDb(Context context) {
		this.context = context;
	}

	/** The phone's numbers with their names, in the order of their sort keys. */
	public ContactList getContacts(AccessTokenModel user) {
		ContactList contacts = new ContactList();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY }, null, null,
				Phone.SORT_KEY_PRIMARY);
		// A null cursor from the resolver yields an empty list.
		if (cursor == null)
			return contacts;
		try {
			while (cursor.moveToNext()) {
				JSONObject json = new JSONObject();
				json.put("name", cursor.getString(0));
				json.put("number", cursor.getString(1));
				json.put("sort_key", cursor.getString(2));
				contacts.add(new Contact(json));
			}
		} catch (JSONException e) {
			Log.d("Sociax", "bad contact: " + e);
		} finally {
			cursor.close();
		}
		return contacts;
	}
}
