/*
 * Checked base of ServerException and, through it, of ResponseException.
 */
package com.melbeno.sociax.exception;

public class RequestException extends Exception {
}
