/*
 * Checked exception extending Exception directly, apart from ApiException and IOException.
 */
package com.melbeno.sociax.exception;

public class NetworkException extends Exception {
}
