/*
 * Checked exception with only the default constructor and no message.
 */
package com.melbeno.sociax.exception;

public class ResultException extends Exception {
}
