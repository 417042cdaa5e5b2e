package com.melbeno.sociax.api;

import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Message2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private messages over the Message endpoints. getFavorites and getFavoritesByPage are the inbox
 * (one row per conversation); addFavorite is a conversation's latest page (the Message2 carries the
 * conversation id as its message id), removeFavorite the messages after the given one and
 * getFavoriteStatus a page before it; isFavoriteAllowed sends the Message2's content into the
 * conversation its message id names; createChat finds or starts the conversation with a user.
 * Lists come newest first.
 */
public final class MessageApiImpl implements MessageApi {

	@Override
	public ContactList getFavorites() throws ApiException, NetworkException {
		return getFavoritesByPage(1);
	}

	@Override
	public ContactList getFavoritesByPage(int i) throws ApiException, NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_list"));
		ApiClient.apiRequest.addParam("page", Integer.valueOf(i));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public ContactList addFavorite(Message2 message2) throws ApiException, NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_message_detail"));
		ApiClient.apiRequest.addParam("id", Integer.valueOf(message2.getMessageId()));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public ContactList removeFavorite(Message2 message2) throws ApiException, NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_message_detail"));
		ApiClient.apiRequest.addParam("id", Integer.valueOf(message2.getListId()));
		ApiClient.apiRequest.addParam("since_id", Integer.valueOf(message2.getMessageId()));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public ContactList getFavoriteStatus(Message2 message2) throws NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_message_detail"));
		ApiClient.apiRequest.addParam("id", Integer.valueOf(message2.getListId()));
		ApiClient.apiRequest.addParam("max_id", Integer.valueOf(message2.getMessageId()));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public boolean isFavoriteAllowed(Message2 message2) {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Message", "reply"));
		ApiClient.requestSender.addParam("id", Integer.valueOf(message2.getMessageId()));
		ApiClient.requestSender.addParam("content", message2.getContent());
		return "1".equals(ApiClient.request(ApiClient.requestSender));
	}

	@Override
	public int createChat(String uname) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Message", "create"));
		ApiClient.requestSender.addParam("to_uname", uname);
		try {
			JSONObject json = new JSONObject((String) ApiClient.request(ApiClient.requestSender));
			ApiClient.checkError(json);
			return json.getInt("list_id");
		} catch (JSONException e) {
			throw new ApiException("数据解析错误");
		}
	}

	// Nothing in the app asks this.
	@Override
	public boolean isFavorited(Message2 message2) {
		throw new UnsupportedOperationException();
	}

	private static ContactList parseMessages(Object localObject) {
		ContactList messages = new ContactList();
		try {
			JSONArray jsonArray = new JSONArray((String) localObject);
			for (int i = 0; i < jsonArray.length(); i++)
				messages.add(new Message2(jsonArray.getJSONObject(i)));
		} catch (JSONException e) {
			Log.d("ThinksnsApi", e.toString());
		}
		return messages;
	}
}
