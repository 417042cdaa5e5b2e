package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;

/**
 * The inbox and a conversation's messages come as a ContactList. sendReply and isFavorited
 * declare no exceptions.
 */
public interface MessageApi {
    ContactList getLatestMessages(PrivateMessage privateMessage) throws ApiException, NetworkException;

    /**
     * This one declares only NetworkException, unlike its neighbours.
     */
    ContactList getMessagesBefore(PrivateMessage privateMessage) throws NetworkException;

    ContactList getInbox() throws ApiException, NetworkException;

    /**
     * The argument is the page number.
     */
    ContactList getInboxPage(int page) throws ApiException, NetworkException;

    boolean sendReply(PrivateMessage privateMessage);

    boolean isFavorited(PrivateMessage privateMessage);

    /**
     * The messages after the given one in its conversation, as getMessagesBefore gives those
     * before it.
     */
    ContactList getMessagesAfter(PrivateMessage privateMessage) throws ApiException, NetworkException;

    /**
     * The id of the current user's conversation with the user of that name, started if there is
     * none.
     */
    int createChat(String uname) throws ApiException;
}
