/*
 * ApiException subtype whose only constructor requires the message text.
 */
package com.melbeno.sociax.exception;

public class ErrorResponseException extends ApiException {

	public ErrorResponseException(String message) {
		super(message);
	}
}
