package com.melbeno.sociax.api;

import android.util.Base64;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactGroup;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The groups of the user (Group endpoints). A group id of 0 is the user's first group. Lists come
 * 20 a page: the rows older than "last" (max_id) or newer than "first" (since_id).
 */
public final class GroupApi {

	public ContactList getGroupList() throws ApiException {
		ApiClient.apiRequest.setUrl(ApiClient.createApiUrl("Group", "group_list"));
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest), "数据解析错误");
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new ContactGroup(array.optJSONObject(i)));
		return list;
	}

	/** The group's posts of that type (0: all). */
	public static ContactList getWeibos(int groupId, int type, WeiboItem last, WeiboItem first) {
		// A missing anchor goes as 0. With both anchors null, the first page comes.
		setPage("weibos", groupId, last == null ? 0 : last.getWeiboId(), first == null ? 0 : first.getWeiboId());
		ApiClient.apiRequest.addParam("type", Integer.valueOf(type));
		return CommonApi.parseWeibos(ApiClient.request(ApiClient.apiRequest));
	}

	/** The group's posts that mention the user. */
	public static ContactList getMentions(int groupId, WeiboItem last, WeiboItem first) {
		setPage("mentions", groupId, last == null ? 0 : last.getWeiboId(), first == null ? 0 : first.getWeiboId());
		return CommonApi.parseWeibos(ApiClient.request(ApiClient.apiRequest));
	}

	/** The comments on the user's posts in the group. */
	public static ContactList getComments(int groupId, Comment last) throws ApiException {
		// Comments page only backwards, so since_id is always 0.
		setPage("comments", groupId, last == null ? 0 : last.getCommentId(), 0);
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest), "数据解析错误");
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new Comment(array.optJSONObject(i)));
		return list;
	}

	/** The members of the group, after the member "last". */
	public static ContactList getMembers(int groupId, AccessTokenModel last) throws ApiException {
		// Members are anchored on their uid.
		setPage("members", groupId, last == null ? 0 : last.getUid(), 0);
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest), "数据解析错误");
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new AccessTokenModel(array.optJSONObject(i)));
		return list;
	}

	/** Posts the text, with the photo file if any, to the group; answers the new post's id. */
	public static int publish(int groupId, String content, File photo) throws ApiException {
		ApiClient.requestSender.setUrl(ApiClient.createApiUrl("Group", "post"));
		ApiClient.requestSender.addParam("group_id", Integer.valueOf(groupId));
		ApiClient.requestSender.addParam("content", content);
		if (photo != null) {
			// The whole file is held in memory and sent inline as one base64 line (NO_WRAP), with
			// its file name beside it. Base64 turns every 3 bytes into 4 chars, so a 3 MB photo
			// becomes 4 MB of text.
			ApiClient.requestSender.addParam("photo", Base64.encodeToString(readFile(photo), Base64.NO_WRAP));
			ApiClient.requestSender.addParam("name", photo.getName());
		}
		String body = (String) ApiClient.request(ApiClient.requestSender);
		try {
			// A body starting with "{" is an error object for checkError. Otherwise the body is
			// the new post's id. An object that checkError lets through still fails parseInt.
			if (body.startsWith("{"))
				ApiClient.checkError(new JSONObject(body));
			return Integer.parseInt(body.trim());
		} catch (JSONException e) {
			// Bad JSON and a non-numeric body end as the same ApiException.
			throw new ApiException("发布失败");
		} catch (NumberFormatException e) {
			throw new ApiException("发布失败");
		}
	}

	private static void setPage(String action, int groupId, int maxId, int sinceId) {
		// group_id is added after CommonApi.setPage, on the same ApiClient.apiRequest that the
		// callers then send.
		CommonApi.setPage("Group", action, maxId, sinceId);
		ApiClient.apiRequest.addParam("group_id", Integer.valueOf(groupId));
	}

	private static byte[] readFile(File file) throws ApiException {
		try {
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096 bytes at a time until read returns -1. An empty file gives an empty
			// array.
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			// Any read failure, including a missing file, becomes an ApiException.
			throw new ApiException("图片读取失败");
		}
	}
}
