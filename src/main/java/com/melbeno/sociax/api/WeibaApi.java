package com.melbeno.sociax.api;

import static com.melbeno.sociax.api.ApiClient.buildUrl;
import static com.melbeno.sociax.api.ApiClient.execute;
import static com.melbeno.sociax.api.ApiClient.postRequest;
import static com.melbeno.sociax.api.ApiClient.request;

import android.util.Log;

import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeibaComment;
import com.melbeno.sociax.model.WeibaItem;
import com.melbeno.sociax.model.WeibaPost;
import com.melbeno.sociax.net.ApiRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static calls share the request object imported from ApiClient, while the PostActions methods use
 * the shared postRequest, so concurrent calls on either can mix each other's parameters.
 */
public final class WeibaApi implements PostActions {
    public static List getWeibas() {
        // No parameters are put here, so any keys left on the shared request by an earlier call go
        // out with this one.
        request.setUrl(buildUrl("Weiba", "get_weibas"));
        return parseWeibas(execute(request));
    }

    public static List getWeibasByPage(int i) {
        // A fresh ApiRequest is built here, so only "page" is sent and nothing left over from
        // other calls on the shared request goes along.
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setUrl(buildUrl("Weiba", "get_weibas"));
        apiRequest.put("page", Integer.valueOf(i));
        return parseWeibas(execute(apiRequest));
    }

    /**
     * The first argument is sent as "id" and the second as "page"; each page asks for 20 posts.
     */
    public static List getPostsByWeiba(int i, int i2) {
        request.setUrl(buildUrl("Weiba", "get_posts"));
        request.put("id", Integer.valueOf(i));
        request.put("page", Integer.valueOf(i2));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    /**
     * Sends only the keyword; page and count are whatever the shared request already holds.
     */
    public static List searchWeiba(String str) {
        request.setUrl(buildUrl("Weiba", "search_weiba"));
        request.put("keyword", str);
        return parseWeibas(execute(request));
    }

    public static List searchWeibaByPage(String str, int i) {
        request.setUrl(buildUrl("Weiba", "search_weiba"));
        request.put("keyword", str);
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parseWeibas(execute(request));
    }

    public static List getFollowingPosts() {
        request.setUrl(buildUrl("Weiba", "following_posts"));
        return parsePosts(execute(request));
    }

    /**
     * The first argument is the id sent to comment_list and the second is the page, with 20
     * comments per page.
     */
    public static List getCommentList(int i, int i2) {
        request.setUrl(buildUrl("Weiba", "comment_list"));
        request.put("id", Integer.valueOf(i));
        request.put("page", Integer.valueOf(i2));
        request.put("count", Integer.valueOf(20));
        return parseComments(execute(request));
    }

    public static List searchPostByPage(String str, int i) {
        request.setUrl(buildUrl("Weiba", "search_post"));
        request.put("keyword", str);
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List searchPost(String str) {
        request.setUrl(buildUrl("Weiba", "search_post"));
        request.put("keyword", str);
        return parsePosts(execute(request));
    }

    /**
     * Returns true only when the server body parses as the integer 1.
     */
    public static boolean createWeiba(int i) {
        request.setUrl(buildUrl("Weiba", "create"));
        request.put("id", Integer.valueOf(i));
        return parseResultFlag(execute(request));
    }

    public static List getPosteds() {
        request.setUrl(buildUrl("Weiba", "posteds"));
        return parsePosts(execute(request));
    }

    public static List getCommentListByPage(int i, int i2) {
        request.setUrl(buildUrl("Weiba", "comment_list"));
        request.put("id", Integer.valueOf(i));
        request.put("page", Integer.valueOf(i2));
        request.put("count", Integer.valueOf(20));
        return parseComments(execute(request));
    }

    public static List searchPostByPageAlt(String str, int i) {
        request.setUrl(buildUrl("Weiba", "search_post"));
        request.put("keyword", str);
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static boolean destroyWeiba(int i) {
        request.setUrl(buildUrl("Weiba", "destroy"));
        request.put("id", Integer.valueOf(i));
        return parseResultFlag(execute(request));
    }

    public static List getCommenteds() {
        request.setUrl(buildUrl("Weiba", "commenteds"));
        return parsePosts(execute(request));
    }

    /**
     * Unlike getPostsByWeiba, page and count are not set here.
     */
    public static List getPostsById(int i) {
        request.setUrl(buildUrl("Weiba", "get_posts"));
        request.put("id", Integer.valueOf(i));
        return parsePosts(execute(request));
    }

    /**
     * Returns null when the body is the literal text "null" or when it cannot be parsed as a JSON
     * object.
     */
    public static WeibaPost getPostDetail(int i) {
        request.setUrl(buildUrl("Weiba", "post_detail"));
        request.put("id", Integer.valueOf(i));
        // The result of execute is cast to String, so a non-string result throws
        // ClassCastException, which neither catch clause handles.
        String str = (String) execute(request);
        try {
            // A null body throws NullPointerException here, outside both catch clauses.
            if (!str.equals("null")) {
                return new WeibaPost(new JSONObject(str));
            }
        } catch (NetworkException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    public static List getFavoriteList() {
        request.setUrl(buildUrl("Weiba", "favorite_list"));
        return parsePosts(execute(request));
    }

    /**
     * Sends only the post id, with no page or count.
     */
    public static List getCommentsOfPost(int i) {
        request.setUrl(buildUrl("Weiba", "comment_list"));
        request.put("id", Integer.valueOf(i));
        return parseComments(execute(request));
    }

    public static List getFollowingPostsPage(int i) {
        request.setUrl(buildUrl("Weiba", "following_posts"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getFollowingPostsPageAlt(int i) {
        request.setUrl(buildUrl("Weiba", "following_posts"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getPostedsPage(int i) {
        request.setUrl(buildUrl("Weiba", "posteds"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getPostedsPageAlt(int i) {
        request.setUrl(buildUrl("Weiba", "posteds"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getCommentedsPage(int i) {
        request.setUrl(buildUrl("Weiba", "commenteds"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getCommentedsPageAlt(int i) {
        request.setUrl(buildUrl("Weiba", "commenteds"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getFavoriteListPage(int i) {
        request.setUrl(buildUrl("Weiba", "favorite_list"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    public static List getFavoriteListPageAlt(int i) {
        request.setUrl(buildUrl("Weiba", "favorite_list"));
        request.put("page", Integer.valueOf(i));
        request.put("count", Integer.valueOf(20));
        return parsePosts(execute(request));
    }

    /**
     * Builds a list of WeibaItem from a JSON array body. It returns null for the literal "null" or
     * any parse failure, and an empty list for "[]".
     */
    private static List parseWeibas(Object obj) {
        JSONArray jSONArray;
        ContactList contactList = null;
        try {
            // A null obj throws NullPointerException here, which the surrounding catch turns into
            // a null return.
            if (!obj.equals("null")) {
                jSONArray = new JSONArray((String) obj);
                int length = jSONArray.length();
                contactList = new ContactList();
                // A bad element drops the whole list, because the exception leaves contactList
                // half filled but the method still returns it.
                for (int i = 0; i < length; i++) {
                    contactList.add(new WeibaItem(jSONArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Log.d("ThinksnsApi", e.toString());
        }
        return contactList;
    }

    /**
     * Same contract as parseWeibas, but each element becomes a WeibaPost.
     */
    private static List parsePosts(Object obj) {
        JSONArray jSONArray;
        ContactList contactList = null;
        try {
            if (!obj.equals("null")) {
                jSONArray = new JSONArray((String) obj);
                int length = jSONArray.length();
                contactList = new ContactList();
                for (int i = 0; i < length; i++) {
                    contactList.add(new WeibaPost(jSONArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Log.d("ThinksnsApi", e.toString());
        }
        return contactList;
    }

    /**
     * Same contract as parseWeibas, but each element becomes a WeibaComment.
     */
    private static List parseComments(Object obj) {
        JSONArray jSONArray;
        ContactList contactList = null;
        try {
            if (!obj.equals("null")) {
                jSONArray = new JSONArray((String) obj);
                int length = jSONArray.length();
                contactList = new ContactList();
                for (int i = 0; i < length; i++) {
                    contactList.add(new WeibaComment(jSONArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            Log.d("ThinksnsApi", e.toString());
        }
        return contactList;
    }

    /**
     * Body "1" gives true and any other integer gives false. A non-numeric or null body throws
     * instead of returning false.
     */
    private static boolean parseResultFlag(Object obj) {
        return Integer.valueOf((String) obj).intValue() == 1;
    }

    /**
     * The target id is read from the post's own id field, and the title and content go with it.
     */
    @Override // com.melbeno.sociax.api.PostActions
    public final boolean createPost(WeibaPost weibaPost) {
        postRequest.setUrl(buildUrl("Weiba", "create_post"));
        postRequest.put("id", Integer.valueOf(weibaPost.getId()));
        postRequest.put("title", weibaPost.getTitle());
        postRequest.put("content", weibaPost.getContent());
        return parseResultFlag(execute(postRequest));
    }

    /**
     * The id comes from the comment object and is sent to reply_comment, not comment_post.
     */
    @Override // com.melbeno.sociax.api.PostActions
    public final boolean replyComment(WeibaComment weibaComment) {
        postRequest.setUrl(buildUrl("Weiba", "reply_comment"));
        postRequest.put("id", Integer.valueOf(weibaComment.getId()));
        postRequest.put("content", weibaComment.getContent());
        return parseResultFlag(execute(postRequest));
    }

    @Override // com.melbeno.sociax.api.PostActions
    public final boolean addComment(WeibaComment weibaComment) {
        postRequest.setUrl(buildUrl("Weiba", "comment_post"));
        postRequest.put("id", Integer.valueOf(weibaComment.getId()));
        postRequest.put("content", weibaComment.getContent());
        return parseResultFlag(execute(postRequest));
    }

    /**
     * True only when the server replies 1.
     */
    @Override // com.melbeno.sociax.api.PostActions
    public final boolean favoritePost(int i) {
        postRequest.setUrl(buildUrl("Weiba", "post_favorite"));
        postRequest.put("id", Integer.valueOf(i));
        return parseResultFlag(execute(postRequest));
    }

    @Override // com.melbeno.sociax.api.PostActions
    public final boolean unfavoritePost(int i) {
        postRequest.setUrl(buildUrl("Weiba", "post_unfavorite"));
        postRequest.put("id", Integer.valueOf(i));
        return parseResultFlag(execute(postRequest));
    }
}
