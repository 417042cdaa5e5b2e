package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Contact;
import com.melbeno.sociax.model.ContactList;

/**
 * Token-based save and delete can throw ApiException. The list reads declare no checked
 * exceptions.
 */
public interface PostApi {
    boolean deletePost(AccessTokenModel accessTokenModel) throws ApiException;

    ContactList getPosts();

    ContactList getPostsByFilter(Contact contact);

    /**
     * The argument is the page number.
     */
    ContactList getPostsByPage(int i);

    ContactList searchPosts(String str);

    boolean savePost(AccessTokenModel accessTokenModel) throws ApiException;
}
