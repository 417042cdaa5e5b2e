/*
 * Checked exception extending Exception directly, with no members of its own.
 */
package com.melbeno.sociax.exception;

public class SessionException extends Exception {
}
