/*
 * RequestException subtype; catching it also catches ResponseException, its subclass.
 */
package com.melbeno.sociax.exception;

public class ServerException extends RequestException {
}
