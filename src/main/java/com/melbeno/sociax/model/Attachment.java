/*
 * Declares a public class Attachment with no fields or methods.
 */
package com.melbeno.sociax.model;

public class Attachment {
}
