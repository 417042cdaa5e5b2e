/*
 * Two kinds of list: lists of weibo posts and lists of users.
 */
package com.melbeno.sociax.android.weibo;

enum ListType {
    WEIBO, USER;
}
