/*
 * Declares the contact calls: listing all contacts, those after a given contact, a page, or a
 * search by text; saving and deleting take an AccessTokenModel and may throw ApiException.
 */
package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.Contact;
import com.melbeno.sociax.model.ContactList;

public interface PostApi {
    boolean deleteContact(AccessTokenModel accessTokenModel) throws ApiException;

    ContactList listContacts();

    ContactList listContactsAfter(Contact contact);

    ContactList listContactsPage(int pageNumber);

    ContactList findContacts(String searchText);

    boolean saveContact(AccessTokenModel accessTokenModel) throws ApiException;
}
