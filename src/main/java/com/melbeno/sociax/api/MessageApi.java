package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;

/**
 * Adding and removing favorites returns a ContactList, not a boolean. The isX checks declare no
 * exceptions.
 */
public interface MessageApi {
    ContactList addFavorite(PrivateMessage privateMessage) throws ApiException, NetworkException;

    ContactList getFavoriteStatus(PrivateMessage privateMessage) throws NetworkException;

    ContactList getFavorites() throws ApiException, NetworkException;

    /**
     * The argument is the page number.
     */
    ContactList getFavoritesByPage(int i) throws ApiException, NetworkException;

    boolean isFavoriteAllowed(PrivateMessage privateMessage);

    boolean isFavorited(PrivateMessage privateMessage);

    ContactList removeFavorite(PrivateMessage privateMessage) throws ApiException, NetworkException;

    /**
     * The id of the current user's conversation with the user of that name, started if there is
     * none.
     */
    int createChat(String uname) throws ApiException;
}
