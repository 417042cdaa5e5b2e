package com.melbeno.sociax.api;

import com.melbeno.sociax.model.ContactList;

/**
 * The int arguments are user ids to check the relation against.
 */
public interface FollowApi {
    ContactList getFollowers();

    boolean isFollowedBy(int i);

    boolean isFollowing(int i);
}
