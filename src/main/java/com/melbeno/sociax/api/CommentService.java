package com.melbeno.sociax.api;

import android.net.Uri;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Remind;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notices of the user. A system notice comes as a comment: its title as the name.
 */
public final class CommentService {

	public static ContactList getNotifyList() throws ApiException {
		Uri.Builder localBuilder = ApiClient.createUrlBuilder("api", "Notify", "get_system_notify");
		ApiClient.apiRequest.setUrl(localBuilder);
		Object localObject = ApiClient.request(ApiClient.apiRequest);
		ApiClient.checkResult(localObject);
		try {
			JSONArray array = new JSONArray((String) localObject);
			ContactList list = new ContactList();
			for (int i = 0; i < array.length(); i++)
				list.add(new Comment(array.getJSONObject(i)));
			return list;
		} catch (JSONException e) {
			try {
				ApiClient.checkError(new JSONObject((String) localObject));
			} catch (JSONException e2) {
			}
			throw new ApiException("暂无更多数据");
		}
	}

	/** The counts of what is new for the user (Remind rows: notices, @me, comments, followers). */
	public ContactList getRemindList() throws ApiException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Notify", "get_remind_list"));
		Object body = ApiClient.request(ApiClient.apiRequest);
		try {
			JSONArray array = new JSONArray((String) body);
			ContactList list = new ContactList();
			for (int i = 0; i < array.length(); i++)
				list.add(new Remind(array.getJSONObject(i)));
			return list;
		} catch (JSONException e) {
			try {
				ApiClient.checkError(new JSONObject((String) body));
			} catch (JSONException e2) {
			}
			throw new ApiException("暂无更多数据");
		}
	}
}
