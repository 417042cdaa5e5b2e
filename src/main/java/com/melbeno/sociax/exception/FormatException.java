/*
 * Plain checked exception, not an ApiException, with no added members.
 */
package com.melbeno.sociax.exception;

public class FormatException extends Exception {
}
