/*
 * Declares the app center calls: listing apps as a ContactList, two follow checks by int, and
 * installing or uninstalling by app id.
 */
package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.ContactList;

public interface AppCenterApi {
    ContactList getApps();

    boolean isFollowedBy(int i);

    boolean isFollowing(int i);

    void installApp(int appId) throws ApiException;

    void uninstallApp(int appId) throws ApiException;
}
