/*
 * Callback interface that hands back the text a user selected.
 */
package com.melbeno.sociax.component;

public interface TextResultListener {
	public void onTextSelected(String text);
}
