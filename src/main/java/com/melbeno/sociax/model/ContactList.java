package com.melbeno.sociax.model;

import java.util.ArrayList;

/**
 * The list type of every page. Raw, because one list may hold any kind of row; the channel list
 * is sorted with Collections.sort, so its rows are Comparable.
 */
public class ContactList extends ArrayList {
}
