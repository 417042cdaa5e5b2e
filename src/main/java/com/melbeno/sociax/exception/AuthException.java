/*
 * Checked exception with no members, outside the ApiException hierarchy.
 */
package com.melbeno.sociax.exception;

public class AuthException extends Exception {
}
