/*
 * Declares the main feed, search, publish and follow-list calls, and every lookup answers with a
 * ContactList. Most lookups declare the same four checked exceptions, ApiException,
 * ValidationException, ServerException and ResponseException, so a caller can handle them in one
 * place. searchWeibos, the follow lists, counting, publishing and the feed check declare other
 * sets, and setFlag declares none. String searches page by page number, while the newer, older,
 * after and before calls page from a WeiboItem or UserItem already shown.
 */
package com.melbeno.sociax.api;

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

import java.io.File;

/**
 * Feed lookups grouped into hot, mine, recent and saved families, each filtered by token, filter,
 * WeiboItem, attachment or a string with a page.
 */
public interface SociaxApi {
    /**
     * Counts entries for the given WeiboItem and can fail with a file error as well as an API error.
     */
    int countByWeibo(WeiboItem weiboItem) throws ApiException, FileException;

    /**
     * getFeedByTokenAndFilter and getByTokenAndFilter take the same arguments and declare the same
     * exceptions, so only the name tells a caller which one it is using.
     */
    ContactList getFeedByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getAll() throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * getUserWeibosNewer and getUserWeibosOlder take the same token plus a WeiboItem anchor, so a
     * list can be extended in either direction from an item already on screen.
     */
    ContactList getUserWeibos(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getUserWeibosNewer(AccessTokenModel accessTokenModel, WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * Takes both a WeiboItem and an Attachment, unlike the hot, mine and recent variants, which
     * take one or the other.
     */
    ContactList getByWeiboAndAttachment(WeiboItem weiboItem, Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * Pairs search text with a WeiboItem anchor instead of a page number, unlike getByStringPage
     * just below.
     */
    ContactList getByStringAndWeibo(String searchText, WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * String lookups pair the search text with a page number, and so do searchWeibos, searchUsers,
     * searchMoreUsers and the mine and recent string variants.
     */
    ContactList getByStringPage(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * Declares only ApiException, so ApiException is the only checked exception a caller has to
     * catch here.
     */
    ContactList searchWeibos(String searchText, int pageNumber) throws ApiException;

    /**
     * The hot family has plain, token, token with filter, WeiboItem and attachment variants. The
     * mine and recent families repeat those five shapes and each adds a string-with-page variant.
     */
    ContactList getHot() throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getHotByToken(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getHotByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getHotByWeibo(WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getHotByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * searchMoreUsers has exactly this signature and this exception list.
     */
    ContactList searchUsers(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getMine() throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getMineByToken(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getMineByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getMineByWeibo(WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getMineByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getMineByStringPage(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getRecent() throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getRecentByToken(AccessTokenModel accessTokenModel) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * The user's weibos older than the given WeiboItem.
     */
    ContactList getUserWeibosOlder(AccessTokenModel accessTokenModel, WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getRecentByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getRecentByWeibo(WeiboItem weiboItem) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getRecentByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getRecentByStringPage(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * The saved family has no plain, token-only or WeiboItem variants.
     */
    ContactList getSavedByTokenAndFilter(AccessTokenModel accessTokenModel, Filter filter) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList getSavedByAttachment(Attachment attachment) throws ApiException, ValidationException, ServerException, ResponseException;

    ContactList searchMoreUsers(String searchText, int pageNumber) throws ApiException, ValidationException, ServerException, ResponseException;

    /**
     * The only call that declares AuthException, StatusException and DataException, and it
     * declares none of the four lookup exceptions, so it needs its own catch blocks.
     */
    boolean isFeedEnabled(Attachment attachment) throws AuthException, StatusException, DataException;

    /**
     * Publishes the WeiboItem's text with the picture in the file and can fail with FileException.
     */
    boolean publishWeiboWithImage(WeiboItem weiboItem, File file) throws FileException;

    /**
     * Publishes the WeiboItem's text as a new weibo; answers the new weibo's id (positive when it
     * went through).
     */
    int publishWeibo(WeiboItem weiboItem) throws ApiException, ServerException;

    /**
     * Declares no checked exception, so a failure can reach the caller only as a false result or
     * as an unchecked exception.
     */
    boolean setFlag(WeiboItem weiboItem, boolean flagValue);

    /**
     * A user's followers, followings and friends, who follow each other: the first page; the page
     * after a shown item (...After); the items before the first one shown (...Before).
     */
    ContactList getUserFollowers(AccessTokenModel user) throws ApiException;

    /**
     * Like every follow-list call, this declares ApiException alone, not the four lookup
     * exceptions.
     */
    ContactList getUserFollowing(AccessTokenModel user) throws ApiException;

    ContactList getUserFriends(AccessTokenModel user) throws ApiException;

    /**
     * The UserItem anchor must come from a list this user's calls already returned, since it marks
     * where the next page starts.
     */
    ContactList getUserFollowersAfter(AccessTokenModel user, UserItem item) throws ApiException;

    ContactList getUserFollowingAfter(AccessTokenModel user, UserItem item) throws ApiException;

    ContactList getUserFriendsAfter(AccessTokenModel user, UserItem item) throws ApiException;

    ContactList getUserFollowersBefore(AccessTokenModel user, UserItem item) throws ApiException;

    ContactList getUserFollowingBefore(AccessTokenModel user, UserItem item) throws ApiException;

    ContactList getUserFriendsBefore(AccessTokenModel user, UserItem item) throws ApiException;
}
