package com.melbeno.sociax.api;

import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Contact;
import com.melbeno.sociax.model.ContactList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PostApi the app hands out (Thinksns.getPostApi), the address book of ContactListAdapter
 * (User contacts endpoints): the users under their department headings, 20 users a page, and the
 * current user's saved contacts (saveContact adds one, deleteContact removes it).
 */
public final class PostApiImpl implements PostApi {

	@Override
	public ContactList listContacts() {
		// Page 1 with an empty key gives the unfiltered list.
		return getContacts("page", 1, "");
	}

	@Override
	public ContactList listContactsPage(int pageNumber) {
		return getContacts("page", pageNumber, "");
	}

	/** The contacts after the given one. */
	@Override
	public ContactList listContactsAfter(Contact contact) {
		// Anchored on the contact's uid as max_id instead of a page number.
		return getContacts("max_id", contact.getUid(), "");
	}

	/** The contacts whose name holds the text. */
	@Override
	public ContactList findContacts(String searchText) {
		// Only the first page of a search is ever asked for.
		return getContacts("page", 1, searchText);
	}

	/** True when the server has the user among the saved contacts. */
	@Override
	public boolean saveContact(AccessTokenModel accessTokenModel) throws ApiException {
		return setContact("add_contact", accessTokenModel) == 1;
	}

	/** True when the server no longer has the user among the saved contacts. */
	@Override
	public boolean deleteContact(AccessTokenModel accessTokenModel) throws ApiException {
		// After removal the state is 0, so 0 means success.
		return setContact("remove_contact", accessTokenModel) == 0;
	}

	private static ContactList getContacts(String anchor, int value, String key) {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("User", "contacts"));
		// anchor is the parameter name, "page" or "max_id", and value is its number.
		ApiClient.apiRequest.addParam(anchor, Integer.valueOf(value));
		ApiClient.apiRequest.addParam("key", key);
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		ContactList contacts = new ContactList();
		try {
			// A body that is not a JSON array is logged and gives the rows read so far, possibly
			// none.
			JSONArray array = new JSONArray((String) ApiClient.request(ApiClient.apiRequest));
			for (int i = 0; i < array.length(); i++)
				contacts.add(new Contact(array.getJSONObject(i)));
		} catch (JSONException e) {
			Log.d("ThinksnsApi", e.toString());
		}
		return contacts;
	}

	// The server answers {"contact_state":1|0}, or an error object.
	private static int setContact(String action, AccessTokenModel user) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("User", action));
		ApiClient.requestSender.addParam("user_id", Integer.valueOf(user.getUid()));
		try {
			JSONObject json = new JSONObject((String) ApiClient.request(ApiClient.requestSender));
			ApiClient.checkError(json);
			// A missing contact_state ends as an ApiException, like malformed JSON.
			return json.getInt("contact_state");
		} catch (JSONException e) {
			throw new ApiException("数据解析错误");
		}
	}
}
