/*
 * Gives a source's raw object and its value, both typed as Object.
 */
package com.melbeno.sociax.api;

public interface DataSource {
    Object getRaw();

    Object getValue();
}
