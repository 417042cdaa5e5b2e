/*
 * Standalone checked exception with no constructor, field or message.
 */
package com.melbeno.sociax.exception;

public class ServiceException extends Exception {
}
