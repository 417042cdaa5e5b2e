/*
 * An IOException subtype, so handlers catching IOException also catch it.
 */
package com.melbeno.sociax.exception;

import java.io.IOException;

public class InvalidHostException extends IOException {
}
