package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Message2;

/**
 * Adding and removing favorites returns a ContactList, not a boolean. The isX checks declare no
 * exceptions.
 */
public interface MessageApi {
    ContactList addFavorite(Message2 message2) throws ApiException, NetworkException;

    ContactList getFavoriteStatus(Message2 message2) throws NetworkException;

    ContactList getFavorites() throws ApiException, NetworkException;

    /**
     * The argument is the page number.
     */
    ContactList getFavoritesByPage(int i) throws ApiException, NetworkException;

    boolean isFavoriteAllowed(Message2 message2);

    boolean isFavorited(Message2 message2);

    ContactList removeFavorite(Message2 message2) throws ApiException, NetworkException;

    /**
     * The id of the current user's conversation with the user of that name, started if there is
     * none.
     */
    int createChat(String uname) throws ApiException;
}
