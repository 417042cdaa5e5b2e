/*
 * ApiException subtype carrying no message; its type alone signals it.
 */
package com.melbeno.sociax.exception;

public class DataException extends ApiException {
}
