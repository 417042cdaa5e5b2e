/*
 * ApiException subtype with only the default constructor and no fields.
 */
package com.melbeno.sociax.exception;

public class EmptyDataException extends ApiException {
}
