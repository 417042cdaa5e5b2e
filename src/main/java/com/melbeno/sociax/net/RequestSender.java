package com.melbeno.sociax.net;

import android.net.Uri;

import com.melbeno.sociax.exception.InvalidHostException;

import java.io.IOException;

/**
 * One call to the server: the url, its parameters, and execute, which answers the body.
 */
public interface RequestSender {
	void setUrl(Uri.Builder builder);

	void addParam(String name, Object value);

	/**
	 * ApiRequest answers the body as a String.
	 */
	Object execute() throws IOException, InvalidHostException;
}
