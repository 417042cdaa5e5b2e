/*
 * Base exception for API failures, with or without a message.
 */
package com.melbeno.sociax.exception;

public class ApiException extends Exception {

	public ApiException() {
	}

	public ApiException(String message) {
		super(message);
	}
}
