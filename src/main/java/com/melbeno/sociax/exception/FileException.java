/*
 * ApiException subtype without a message; callers tell it apart by type.
 */
package com.melbeno.sociax.exception;

public class FileException extends ApiException {
}
