/*
 * Sends an ApiRequest as a POST. The parent's execute still adds the token pair, checks the host
 * and reads the reply, while open here puts the parameters in the body instead of the query.
 */
package com.melbeno.sociax.net;

import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A write: POST with the parameters form-encoded in the body.
 */
public class PostRequest extends ApiRequest {

	@Override
	HttpURLConnection open(Uri uri) throws IOException {
		// Builds the form text by appending each parameter to an empty builder and taking its
		// encoded query. With no parameters that query is null, hence the empty-body fallback
		// below.
		String form = withParams(new Uri.Builder()).build().getEncodedQuery();
		HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// getOutputStream starts the request, so the method and headers must be set before it.
		OutputStream out = connection.getOutputStream();
		out.write((form == null ? "" : form).getBytes("UTF-8"));
		out.close();
		return connection;
	}
}
