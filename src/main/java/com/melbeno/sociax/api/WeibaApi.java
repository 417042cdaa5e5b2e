/*
 * Wraps the server's Weiba board actions. Each method points a request object at an action built
 * by createApiUrl, adds its parameters, sends the request, and turns the reply text into a list, a
 * Post or a yes/no flag. List replies go through parseWeibas, parsePosts or parseComments, which
 * expect either a JSON array text or the literal text null. Yes/no replies go through
 * parseResultFlag. Every call sets the URL before adding parameters to the same object it then
 * passes to request, and every paged call asks for 20 items per page.
 */
package com.melbeno.sociax.api;

import static com.melbeno.sociax.api.ApiClient.createApiUrl;
import static com.melbeno.sociax.api.ApiClient.request;
import static com.melbeno.sociax.api.ApiClient.requestSender;
import static com.melbeno.sociax.api.ApiClient.apiRequest;

import android.util.Log;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Post;
import com.melbeno.sociax.model.WeibaItem;
import com.melbeno.sociax.net.ApiRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static calls share the request object imported from ApiClient, while the post and comment methods
 * use the shared requestSender.
 */
public final class WeibaApi {
    /**
     * Sends get_weibas with no page or count; the reply becomes WeibaItem objects, or null when
     * the reply is the text null or fails to parse.
     */
    public static List getWeibas() {
        apiRequest.setUrl(createApiUrl("Weiba", "get_weibas"));
        return parseWeibas(request(apiRequest));
    }

    public static List getWeibasByPage(int pageNumber) {
        // Builds a fresh ApiRequest in a local variable that hides the shared apiRequest field, so
        // this call sends its own object carrying only the page parameter.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setUrl(createApiUrl("Weiba", "get_weibas"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        return parseWeibas(request(apiRequest));
    }

    /**
     * Posts of board targetWeibaId, 20 per page; the page number goes to the server as given, with
     * no range check here.
     */
    public static List getPostsByWeiba(int targetWeibaId, int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "get_posts"));
        apiRequest.addParam("id", Integer.valueOf(targetWeibaId));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends only the keyword, with no page or count.
     */
    public static List searchWeiba(String searchText) {
        apiRequest.setUrl(createApiUrl("Weiba", "search_weiba"));
        apiRequest.addParam("keyword", searchText);
        return parseWeibas(request(apiRequest));
    }

    /**
     * Same action as searchWeiba, plus page and count, so page 2 asks for results 21 to 40 when 20
     * make a page.
     */
    public static List searchWeibaByPage(String searchText, int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "search_weiba"));
        apiRequest.addParam("keyword", searchText);
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parseWeibas(request(apiRequest));
    }

    /**
     * No page or count is sent; getFollowingPostsPage asks for a given page of the same action.
     */
    public static List getFollowingPosts() {
        apiRequest.setUrl(createApiUrl("Weiba", "following_posts"));
        return parsePosts(request(apiRequest));
    }

    /**
     * Comments on post targetPostId come back as Comment objects, 20 per page;
     * getCommentListByPage sends an identical request.
     */
    public static List getCommentList(int targetPostId, int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "comment_list"));
        apiRequest.addParam("id", Integer.valueOf(targetPostId));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parseComments(request(apiRequest));
    }

    public static List searchPostByPage(String searchText, int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "search_post"));
        apiRequest.addParam("keyword", searchText);
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends only the keyword, like searchWeiba; searchPostByPage adds page and count.
     */
    public static List searchPost(String searchText) {
        apiRequest.setUrl(createApiUrl("Weiba", "search_post"));
        apiRequest.addParam("keyword", searchText);
        return parsePosts(request(apiRequest));
    }

    /**
     * Follows board targetWeibaId (leaveWeiba leaves it). Returns true only when the server body parses as
     * the integer 1.
     */
    public static boolean joinWeiba(int targetWeibaId) {
        apiRequest.setUrl(createApiUrl("Weiba", "create"));
        apiRequest.addParam("id", Integer.valueOf(targetWeibaId));
        return parseResultFlag(request(apiRequest));
    }

    /**
     * Sends the posteds action unpaged; getPostedsPage adds page and count.
     */
    public static List getPosteds() {
        apiRequest.setUrl(createApiUrl("Weiba", "posteds"));
        return parsePosts(request(apiRequest));
    }

    public static List getCommentListByPage(int targetPostId, int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "comment_list"));
        apiRequest.addParam("id", Integer.valueOf(targetPostId));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parseComments(request(apiRequest));
    }

    /**
     * Sends the same action and parameters as searchPostByPage.
     */
    public static List searchPostByPageAlt(String searchText, int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "search_post"));
        apiRequest.addParam("keyword", searchText);
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Mirrors joinWeiba with the destroy action, and also counts as done only when the reply is
     * the integer 1.
     */
    public static boolean leaveWeiba(int targetWeibaId) {
        apiRequest.setUrl(createApiUrl("Weiba", "destroy"));
        apiRequest.addParam("id", Integer.valueOf(targetWeibaId));
        return parseResultFlag(request(apiRequest));
    }

    /**
     * The commenteds action lists posts, so its reply goes through parsePosts, not parseComments.
     */
    public static List getCommenteds() {
        apiRequest.setUrl(createApiUrl("Weiba", "commenteds"));
        return parsePosts(request(apiRequest));
    }

    /**
     * Same action as getPostsByWeiba, but with no page or count.
     */
    public static List getPostsById(int targetWeibaId) {
        apiRequest.setUrl(createApiUrl("Weiba", "get_posts"));
        apiRequest.addParam("id", Integer.valueOf(targetWeibaId));
        return parsePosts(request(apiRequest));
    }

    public static Post getPostDetail(int targetPostId) {
        apiRequest.setUrl(createApiUrl("Weiba", "post_detail"));
        apiRequest.addParam("id", Integer.valueOf(targetPostId));
        // The cast requires request to return text here; this method does not check for a null
        // reply.
        String responseBody = (String) request(apiRequest);
        try {
            // The literal text null gives a null result, and any other text must be a JSON object
            // that the Post constructor can read.
            if (!responseBody.equals("null")) {
                return new Post(new JSONObject(responseBody));
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static List getFavoriteList() {
        apiRequest.setUrl(createApiUrl("Weiba", "favorite_list"));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends the id with no page or count, unlike getCommentList.
     */
    public static List getCommentsOfPost(int targetPostId) {
        apiRequest.setUrl(createApiUrl("Weiba", "comment_list"));
        apiRequest.addParam("id", Integer.valueOf(targetPostId));
        return parseComments(request(apiRequest));
    }

    public static List getFollowingPostsPage(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "following_posts"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends the identical request to getFollowingPostsPage.
     */
    public static List getFollowingPostsPageAlt(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "following_posts"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    public static List getPostedsPage(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "posteds"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends the identical request to getPostedsPage.
     */
    public static List getPostedsPageAlt(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "posteds"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    public static List getCommentedsPage(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "commenteds"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends the identical request to getCommentedsPage.
     */
    public static List getCommentedsPageAlt(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "commenteds"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    public static List getFavoriteListPage(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "favorite_list"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Sends the identical request to getFavoriteListPage.
     */
    public static List getFavoriteListPageAlt(int pageNumber) {
        apiRequest.setUrl(createApiUrl("Weiba", "favorite_list"));
        apiRequest.addParam("page", Integer.valueOf(pageNumber));
        apiRequest.addParam("count", Integer.valueOf(20));
        return parsePosts(request(apiRequest));
    }

    /**
     * Returns null when the reply is the text null or is not JSON array text. Otherwise it returns
     * one WeibaItem per element in array order, so a 3-element array gives a 3-item ContactList
     * and an empty array gives an empty list.
     */
    private static List parseWeibas(Object responseBody) {
        JSONArray jSONArray;
        ContactList parsedWeibas = null;
        try {
            // A null responseBody throws NullPointerException here, which the surrounding catch turns into
            // a null return.
            if (!responseBody.equals("null")) {
                jSONArray = new JSONArray((String) responseBody);
                int length = jSONArray.length();
                parsedWeibas = new ContactList();
                // A bad element drops the whole list, because the exception leaves parsedWeibas
                // half filled but the method still returns it.
                for (int i = 0; i < length; i++) {
                    // If element i fails, the exception ends the loop, and because parsedWeibas
                    // was assigned before the loop the method returns items 0 to i-1.
                    parsedWeibas.add(new WeibaItem(jSONArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            // Failures are only logged at debug level, so callers see nothing but the null or
            // shortened list.
            Log.d("ThinksnsApi", e.toString());
        }
        return parsedWeibas;
    }

    /**
     * Same contract as parseWeibas, but each element becomes a Post.
     */
    private static List parsePosts(Object responseBody) {
        JSONArray jSONArray;
        // Starts as null so that a reply of null, or a failure before the array is read, returns
        // null rather than an empty list.
        ContactList parsedPosts = null;
        try {
            if (!responseBody.equals("null")) {
                jSONArray = new JSONArray((String) responseBody);
                int length = jSONArray.length();
                parsedPosts = new ContactList();
                for (int i = 0; i < length; i++) {
                    parsedPosts.add(new Post(jSONArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Log.d("ThinksnsApi", e.toString());
        }
        return parsedPosts;
    }

    /**
     * Same contract as parseWeibas, but each element becomes a Comment.
     */
    private static List parseComments(Object responseBody) {
        JSONArray jSONArray;
        ContactList parsedComments = null;
        try {
            if (!responseBody.equals("null")) {
                jSONArray = new JSONArray((String) responseBody);
                int length = jSONArray.length();
                parsedComments = new ContactList();
                for (int i = 0; i < length; i++) {
                    parsedComments.add(new Comment(jSONArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Log.d("ThinksnsApi", e.toString());
        }
        return parsedComments;
    }

    /**
     * Parses the whole reply as a decimal int: "1" gives true, while "0" or "2" give false. A
     * reply that is not an integer throws NumberFormatException to the caller, and a reply that is
     * not a String throws ClassCastException.
     */
    private static boolean parseResultFlag(Object responseBody) {
        return Integer.valueOf((String) responseBody).intValue() == 1;
    }

    /**
     * The post's weiba id is sent as "id", and the title and content go with it.
     */
    public final boolean createPost(Post weibaPost) {
        // Unlike the static calls, this method goes through requestSender, and it declares no
        // checked exception while the other instance methods declare ApiException.
        requestSender.setUrl(createApiUrl("Weiba", "create_post"));
        requestSender.addParam("id", Integer.valueOf(weibaPost.getWeibaId()));
        requestSender.addParam("title", weibaPost.getTitle());
        requestSender.addParam("content", weibaPost.getContent());
        return parseResultFlag(request(requestSender));
    }

    /**
     * Sends the comment's target id and text; commentPost sends the same two fields and differs
     * only in the action name.
     */
    public final boolean replyComment(Comment weibaComment) throws ApiException {
        requestSender.setUrl(createApiUrl("Weiba", "reply_comment"));
        requestSender.addParam("id", Integer.valueOf(weibaComment.getTargetId()));
        requestSender.addParam("content", weibaComment.getContent());
        return parseResultFlag(request(requestSender));
    }

    public final boolean commentPost(Comment weibaComment) throws ApiException {
        requestSender.setUrl(createApiUrl("Weiba", "comment_post"));
        requestSender.addParam("id", Integer.valueOf(weibaComment.getTargetId()));
        requestSender.addParam("content", weibaComment.getContent());
        return parseResultFlag(request(requestSender));
    }

    /**
     * favoritePost and unfavoritePost differ only in their action, and each returns true only for
     * a reply of 1.
     */
    public final boolean favoritePost(int targetPostId) throws ApiException {
        requestSender.setUrl(createApiUrl("Weiba", "post_favorite"));
        requestSender.addParam("id", Integer.valueOf(targetPostId));
        return parseResultFlag(request(requestSender));
    }

    public final boolean unfavoritePost(int targetPostId) throws ApiException {
        requestSender.setUrl(createApiUrl("Weiba", "post_unfavorite"));
        requestSender.addParam("id", Integer.valueOf(targetPostId));
        return parseResultFlag(request(requestSender));
    }
}
