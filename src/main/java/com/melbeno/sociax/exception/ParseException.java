/*
 * ApiException subtype; any handler catching ApiException catches it too.
 */
package com.melbeno.sociax.exception;

public class ParseException extends ApiException {
}
