/*
 * A result's outcome, failure or success, with no third state.
 */
package com.melbeno.sociax.api;

public enum ResultState {
	ERROR, SUCCESS
}
