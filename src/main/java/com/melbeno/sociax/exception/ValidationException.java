/*
 * ApiException subtype with no members; caught wherever ApiException is caught.
 */
package com.melbeno.sociax.exception;

public class ValidationException extends ApiException {
}
