/*
 * Callback that hands back one result as a string through onResult.
 */
package com.melbeno.sociax.api;

public interface ResultCallback {
    void onResult(String resultText);
}
