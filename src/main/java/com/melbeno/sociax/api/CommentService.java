package com.melbeno.sociax.api;

import android.net.Uri;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Remind;

import org.json.JSONArray;

/**
 * The notices of the user. A system notice comes as a comment: its title as the name.
 */
public final class CommentService {

	public static ContactList getNotifyList() throws ApiException {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "Notify", "get_system_notify");
		ApiClient.apiRequest.setUrl(urlBuilder);
		// A body that is not a list throws the no-more-data text; an empty list gives an empty
		// result.
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest), "暂无更多数据");
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new Comment(array.optJSONObject(i)));
		return list;
	}

	/** The counts of what is new for the user (Remind rows: notices, @me, comments, followers). */
	public ContactList getRemindList() throws ApiException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Notify", "get_remind_list"));
		// Same rule as the notices: a non-list body throws, an empty list stays empty.
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest), "暂无更多数据");
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new Remind(array.optJSONObject(i)));
		return list;
	}
}
