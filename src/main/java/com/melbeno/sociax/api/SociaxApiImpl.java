/*
 * Reads fill the shared ApiClient.apiRequest and publishing fills ApiClient.requestSender; each
 * call puts its URL and parameters on that one object and then hands it to ApiClient.request.
 * loadUserTimeline serves all three user-timeline methods, which differ only in which paging
 * anchor, if any, it adds. sendWeibo serves both publish methods, and publishWeiboWithImage adds
 * the picture parameters before calling it. User search and the follower, following and friend
 * lists are passed to UserRepository with the list kind and an optional max_id or since_id anchor.
 * Weibo lists are turned into a ContactList by CommonApi.parseWeibos.
 */
package com.melbeno.sociax.api;

import android.net.Uri;
import android.util.Base64;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.AuthException;
import com.melbeno.sociax.exception.DataException;
import com.melbeno.sociax.exception.FileException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ServerException;
import com.melbeno.sociax.exception.StatusException;
import com.melbeno.sociax.exception.ValidationException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Attachment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Filter;
import com.melbeno.sociax.model.UserItem;
import com.melbeno.sociax.model.WeiboItem;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SociaxApi the app hands out (Thinksns.getSociaxApi). The weibo search pages by keyword;
 * getUserWeibos and its Newer and Older pages are a user's weibos (SingleUserAdapter); publishWeibo
 * and publishWeiboWithImage publish a weibo, without or with a picture; a lookup no screen asks
 * for throws UnsupportedOperationException.
 */
public final class SociaxApiImpl implements SociaxApi {

	/** The weibos whose text holds the keyword, the newest first; page counts from 1. */
	@Override
	public ContactList searchWeibos(String searchText, int pageNumber) throws ApiException {
		// The keyword and page number are passed through unchanged, and the page size is fixed at
		// 20.
		Uri.Builder urlBuilder = ApiClient.createUrlBuilder("api", "WeiboStatuses", "search");
		ApiClient.apiRequest.setUrl(urlBuilder);
		ApiClient.apiRequest.addParam("keyword", searchText);
		ApiClient.apiRequest.addParam("page", Integer.valueOf(pageNumber));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		// The raw body goes to CommonApi.parseWeibos, the same parser the user timeline uses, so
		// both lists come back in one form.
		return CommonApi.parseWeibos(ApiClient.request(ApiClient.apiRequest));
	}

	/**
	 * Each method here whose body only throws UnsupportedOperationException fails at once, before
	 * any request is built, so callers must not reach them.
	 */
	@Override
	public int countByWeibo(WeiboItem weiboItem) throws ApiException, FileException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getFeedByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getAll() throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	/** The weibos of the user (its uid), the newest first, 20 a page. */
	@Override
	public ContactList getUserWeibos(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException {
		// With no anchor and no weibo, loadUserTimeline adds neither since_id nor max_id, so the
		// newest page is fetched.
		return loadUserTimeline(accessTokenModel, null, null);
	}

	/** The user's weibos newer than the given one. */
	@Override
	public ContactList getUserWeibosNewer(AccessTokenModel accessTokenModel, WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException {
		// For the newer page, the given weibo's id goes out as since_id: a weibo with id 500 makes
		// the request carry since_id=500 with count=20.
		return loadUserTimeline(accessTokenModel, "since_id", weiboItem);
	}

	@Override
	public ContactList getByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getByWeiboAndAttachment(WeiboItem weiboItem, Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getByStringAndWeibo(String searchText, WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getByStringPage(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getHot() throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getHotByToken(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getHotByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getHotByWeibo(WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getHotByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	/** The users whose name holds the keyword; page counts from 1. */
	@Override
	public ContactList searchUsers(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException {
		// The second argument to findUsers is the empty string here and in searchMoreUsers, so
		// both methods send the same request for the same text and page.
		return UserRepository.findUsers(searchText, "", pageNumber);
	}

	@Override
	public ContactList getMine() throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getMineByToken(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getMineByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getMineByWeibo(WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getMineByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getMineByStringPage(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getRecent() throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getRecentByToken(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	/** The user's weibos older than the given one. */
	@Override
	public ContactList getUserWeibosOlder(AccessTokenModel accessTokenModel, WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException {
		// For the older page, the weibo's id goes out as max_id: with id 500 that is max_id=500,
		// the mirror of getUserWeibosNewer.
		return loadUserTimeline(accessTokenModel, "max_id", weiboItem);
	}

	@Override
	public ContactList getRecentByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getRecentByWeibo(WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getRecentByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getRecentByStringPage(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getSavedByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getSavedByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException {
		throw new UnsupportedOperationException();
	}

	/** The next page of the users found by name, as searchUsers. */
	@Override
	public ContactList searchMoreUsers(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException {
		// Identical to searchUsers, so the caller advances pageNumber itself, for example to 2
		// after a first page of 1.
		return UserRepository.findUsers(searchText, "", pageNumber);
	}

	@Override
	public boolean isFeedEnabled(Attachment attachment) throws AuthException, StatusException, DataException {
		throw new UnsupportedOperationException();
	}

	/** Publishes the weibo with the picture in the file (base64 in "pic"), as publishWeibo. */
	@Override
	public boolean publishWeiboWithImage(WeiboItem weiboItem, File file) throws FileException {
		// The array is sized from file.length() so that readFully fills it in one call. If the
		// file yields fewer bytes, readFully throws EOFException, an IOException, and the method
		// throws FileException with no request sent.
		byte[] pic = new byte[(int) file.length()];
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			in.readFully(pic);
			in.close();
		} catch (IOException e) {
			throw new FileException();
		}
		// These two parameters go onto requestSender before sendWeibo sets its URL and adds
		// content and from, so the one upload request carries all four.
		ApiClient.requestSender.addParam("pic", Base64.encodeToString(pic, Base64.NO_WRAP));
		ApiClient.requestSender.addParam("name", file.getName());
		// sendWeibo returns 0 for any body that is not a number, so false here covers a failed
		// parse as well as a zero id.
		return sendWeibo("upload", weiboItem) > 0;
	}

	@Override
	public int publishWeibo(WeiboItem weiboItem) throws ApiException, ServerException {
		// Unlike the image variant, this returns the id itself, so a caller checks for 0 rather
		// than for false.
		return sendWeibo("update", weiboItem);
	}

	/**
	 * Every timeline request names the user by uid and asks for 20 weibos.
	 */
	private static ContactList loadUserTimeline(AccessTokenModel user, String anchor, WeiboItem weiboItem) {
		ApiClient.apiRequest.setUrl(ApiClient.createUrlBuilder("api", "WeiboStatuses", "user_timeline"));
		ApiClient.apiRequest.addParam("user_id", Integer.valueOf(user.getUid()));
		ApiClient.apiRequest.addParam("count", Integer.valueOf(20));
		// Without a weibo the anchor is skipped and the first page is fetched. The shown callers
		// pass a null anchor only together with a null weibo.
		if (weiboItem != null)
			ApiClient.apiRequest.addParam(anchor, Integer.valueOf(weiboItem.getWeiboId()));
		return CommonApi.parseWeibos(ApiClient.request(ApiClient.apiRequest));
	}

	/** Sends the weibo's text, from Android; the new weibo's id (0 if none), an error body throws its message. */
	private static int sendWeibo(String action, WeiboItem weiboItem) {
		// The action picks the endpoint: update for text only, and upload when
		// publishWeiboWithImage has already added pic and name.
		ApiClient.requestSender.setUrl(ApiClient.createUrlBuilder("api", "WeiboStatuses", action));
		ApiClient.requestSender.addParam("content", weiboItem.getContent());
		// The from value is the enum's ordinal, so reordering the constants of WeiboItem.From
		// changes the number the server gets.
		ApiClient.requestSender.addParam("from", Integer.valueOf(WeiboItem.From.ANDROID.ordinal()));
		// Trimming first lets both the brace test and parseInt work on a body wrapped in
		// whitespace; a body of a space, 42 and a newline yields 42.
		String body = ((String) ApiClient.request(ApiClient.requestSender)).trim();
		try {
			// Only a body opening with a brace is read as JSON and handed to checkError. If
			// checkError returns, parseInt then fails on the brace and the result is 0.
			if (body.startsWith("{"))
				ApiClient.checkError(new JSONObject(body));
			return Integer.parseInt(body);
		} catch (JSONException e) {
			// A brace body that is not valid JSON lands here and, like a non-numeric body, gives 0
			// rather than an exception.
			return 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public boolean setFlag(WeiboItem weiboItem, boolean flagValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ContactList getUserFollowers(AccessTokenModel user) throws ApiException {
		// With a null anchor and a null item, this fetches the first page of the user's followers.
		// The following and friends methods differ only in the list name.
		return UserRepository.getFollowList("followers", user, null, null);
	}

	@Override
	public ContactList getUserFollowing(AccessTokenModel user) throws ApiException {
		return UserRepository.getFollowList("following", user, null, null);
	}

	@Override
	public ContactList getUserFriends(AccessTokenModel user) throws ApiException {
		return UserRepository.getFollowList("friends", user, null, null);
	}

	@Override
	public ContactList getUserFollowersAfter(AccessTokenModel user, UserItem item) throws ApiException {
		// The After pages send the item as a max_id anchor, as the older timeline page does with
		// its weibo.
		return UserRepository.getFollowList("followers", user, "max_id", item);
	}

	@Override
	public ContactList getUserFollowingAfter(AccessTokenModel user, UserItem item) throws ApiException {
		return UserRepository.getFollowList("following", user, "max_id", item);
	}

	@Override
	public ContactList getUserFriendsAfter(AccessTokenModel user, UserItem item) throws ApiException {
		return UserRepository.getFollowList("friends", user, "max_id", item);
	}

	@Override
	public ContactList getUserFollowersBefore(AccessTokenModel user, UserItem item) throws ApiException {
		// The Before pages send the item as a since_id anchor, as the newer timeline page does
		// with its weibo.
		return UserRepository.getFollowList("followers", user, "since_id", item);
	}

	@Override
	public ContactList getUserFollowingBefore(AccessTokenModel user, UserItem item) throws ApiException {
		return UserRepository.getFollowList("following", user, "since_id", item);
	}

	@Override
	public ContactList getUserFriendsBefore(AccessTokenModel user, UserItem item) throws ApiException {
		return UserRepository.getFollowList("friends", user, "since_id", item);
	}
}
