/*
 * Deepest of the chain RequestException, ServerException, ResponseException; adds no members.
 */
package com.melbeno.sociax.exception;

public class ResponseException extends ServerException {
}
