package com.melbeno.sociax.api;

import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Private messages over the Message endpoints. getInbox and getInboxPage are the inbox
 * (one row per conversation); getLatestMessages is a conversation's latest page (the
 * PrivateMessage carries the conversation id as its message id), getMessagesAfter the messages
 * after the given one and getMessagesBefore a page before it; sendReply sends the
 * PrivateMessage's content into the conversation its message id names; createChat finds or
 * starts the conversation with a user. Lists come newest first.
 */
public final class MessageApiImpl implements MessageApi {

	@Override
	public ContactList getInbox() throws ApiException, NetworkException {
		// Pages count from 1.
		return getInboxPage(1);
	}

	@Override
	public ContactList getInboxPage(int page) throws ApiException, NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_list"));
		ApiClient.apiRequest.addParam("page", Integer.valueOf(page));
		// The page size is fixed at 20.
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public ContactList getLatestMessages(PrivateMessage privateMessage) throws ApiException, NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_message_detail"));
		// Here the message id names the conversation, not a message.
		ApiClient.apiRequest.addParam("id", Integer.valueOf(privateMessage.getMessageId()));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public ContactList getMessagesAfter(PrivateMessage privateMessage) throws ApiException, NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_message_detail"));
		// The conversation is the list id and the message id is the since_id anchor. No count is
		// sent here.
		ApiClient.apiRequest.addParam("id", Integer.valueOf(privateMessage.getListId()));
		ApiClient.apiRequest.addParam("since_id", Integer.valueOf(privateMessage.getMessageId()));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public ContactList getMessagesBefore(PrivateMessage privateMessage) throws NetworkException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Message", "get_message_detail"));
		ApiClient.apiRequest.addParam("id", Integer.valueOf(privateMessage.getListId()));
		// The message id is the max_id anchor, 20 messages a page.
		ApiClient.apiRequest.addParam("max_id", Integer.valueOf(privateMessage.getMessageId()));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		return parseMessages(ApiClient.request(ApiClient.apiRequest));
	}

	@Override
	public boolean sendReply(PrivateMessage privateMessage) {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Message", "reply"));
		// The message id names the conversation the reply goes into.
		ApiClient.requestSender.addParam("id", Integer.valueOf(privateMessage.getMessageId()));
		ApiClient.requestSender.addParam("content", privateMessage.getContent());
		// Only a body of exactly "1" counts. Any whitespace or other answer reads false.
		return "1".equals(ApiClient.request(ApiClient.requestSender));
	}

	@Override
	public int createChat(String uname) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Message", "create"));
		ApiClient.requestSender.addParam("to_uname", uname);
		try {
			JSONObject json = new JSONObject((String) ApiClient.request(ApiClient.requestSender));
			ApiClient.checkError(json);
			// A body that is not a JSON object, or one without list_id, ends as an ApiException.
			return json.getInt("list_id");
		} catch (JSONException e) {
			throw new ApiException("数据解析错误");
		}
	}

	// Nothing in the app asks this.
	@Override
	public boolean isFavorited(PrivateMessage privateMessage) {
		throw new UnsupportedOperationException();
	}

	private static ContactList parseMessages(Object responseBody) {
		ContactList messages = new ContactList();
		try {
			// A body that is not a JSON array, or a bad row, is logged. The rows read so far are
			// returned, possibly none; it never throws.
			JSONArray jsonArray = new JSONArray((String) responseBody);
			for (int i = 0; i < jsonArray.length(); i++)
				messages.add(new PrivateMessage(jsonArray.getJSONObject(i)));
		} catch (JSONException e) {
			Log.d("ThinksnsApi", e.toString());
		}
		return messages;
	}
}
