package com.melbeno.sociax.model;

import java.io.Serializable;

/**
 * Supertype of the list rows. The paged adapters pass a shown row back as the anchor for the
 * next or previous page, and some rows travel in a Bundle, hence Serializable.
 */
public class PageParam implements Serializable {
}
