package com.melbeno.sociax.api;

import android.net.Uri;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PhotoItem;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.CommentInfo;
import com.melbeno.sociax.model.WeiboItem;

import org.json.JSONArray;

/**
 * The calls on one weibo: digg (like) it, delete it, read it again, comment on it or repost it,
 * delete one of its comments.
 */
public final class DiggApi {

	/** 1 when the digg was taken, 0 when the user had dug the weibo already. */
	public static int digg(int weiboId) throws ApiException {
		// The body must be a bare integer once surrounding whitespace is trimmed. Any other body
		// makes parseInt throw NumberFormatException, which is not an ApiException.
		return Integer.parseInt(post("digg", weiboId).trim());
	}

	public static boolean deleteWeibo(WeiboItem weibo) throws ApiException {
		// Any positive answer counts as deleted; 0 or a negative answer is false.
		return Integer.parseInt(post("destroy", weibo.getWeiboId()).trim()) > 0;
	}

	public static boolean deleteComment(Comment comment) throws ApiException {
		return Integer.parseInt(post("comment_destroy", comment.getCommentId()).trim()) > 0;
	}

	public static WeiboItem getWeibo(int weiboId) throws ApiException {
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", "show");
		ApiClient.apiRequest.setUrl(urlBuilder);
		ApiClient.apiRequest.addParam("id", Integer.valueOf(weiboId));
		Object responseBody = ApiClient.request(ApiClient.apiRequest);
		ApiClient.checkResult(responseBody);
		WeiboItem weibo = new WeiboItem(CommonApi.parseObject(responseBody, "数据解析错误"));
		// The weibo is validated before it is returned, so a caller never gets one that failed
		// validate.
		weibo.validate();
		return weibo;
	}

	/** A page (from 1, size a page) of the pictures of a user's weibos, each with its weibo's text. */
	public static ContactList getUserPhotos(int uid, int size, int page) throws ApiException {
		ApiClient.apiRequest.setUrl(ApiClient.createUrlBuilder("api", "User", "photos"));
		ApiClient.apiRequest.addParam("uid", Integer.valueOf(uid));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(size));
		ApiClient.apiRequest.addParam("page", Integer.valueOf(page));
		JSONArray array = CommonApi.parseArray(ApiClient.request(ApiClient.apiRequest), "数据解析错误");
		ContactList list = new ContactList();
		for (int i = 0; i < array.length(); i++)
			list.add(new PhotoItem(array.optJSONObject(i)));
		return list;
	}

	/** Comments on the weibo of the comment's target id, or replies to its reply comment. */
	public static boolean sendComment(CommentInfo comment) throws ApiException {
		// These two params go on requestSender before post runs. post adds id and sends, so it has
		// to come last.
		ApiClient.requestSender.addParam("content", comment.getContent());
		ApiClient.requestSender.addParam("reply_comment_id", Integer.valueOf(comment.getReplyCommentId()));
		// The weibo being commented on is the target id, not the reply comment's id.
		return Integer.parseInt(post("comment", comment.getTargetId()).trim()) > 0;
	}

	/** Reposts the weibo with the text (which may be empty). */
	public static boolean repost(WeiboItem weibo, String content) throws ApiException {
		ApiClient.requestSender.addParam("content", content);
		return Integer.parseInt(post("repost", weibo.getWeiboId()).trim()) > 0;
	}

	/** Sends the action on the weibo; an error body throws its message. */
	private static String post(String action, int weiboId) throws ApiException {
		// The action picks the WeiboStatuses endpoint. Every action takes the weibo or comment id
		// as "id".
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", action);
		ApiClient.requestSender.setUrl(urlBuilder);
		ApiClient.requestSender.addParam("id", Integer.valueOf(weiboId));
		return UserRepository.post(ApiClient.requestSender);
	}
}
