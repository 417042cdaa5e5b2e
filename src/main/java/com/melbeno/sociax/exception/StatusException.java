/*
 * Bare checked exception carrying no message; only its type distinguishes it.
 */
package com.melbeno.sociax.exception;

public class StatusException extends Exception {
}
