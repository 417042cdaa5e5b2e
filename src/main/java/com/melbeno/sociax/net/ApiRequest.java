package com.melbeno.sociax.net;

import android.net.Uri;
import android.text.TextUtils;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.exception.InvalidHostException;
import com.melbeno.sociax.model.AccessTokenModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A read: GET with the parameters in the query. The current user's token pair goes with every
 * call that names no pair of its own, and the parameters are cleared after each one. The url and
 * parameters are kept per thread, so calls made at once from several threads on the shared sender
 * don't mix.
 */
public class ApiRequest implements RequestSender {
	/**
	 * Per thread: execute must run on the thread that called setUrl and addParam for this call.
	 */
	private final ThreadLocal<Uri.Builder> url = new ThreadLocal<Uri.Builder>();
	/**
	 * A LinkedHashMap keeps the parameters in the order they were added.
	 */
	private final ThreadLocal<Map<String, Object>> params = ThreadLocal.withInitial(LinkedHashMap::new);

	@Override
	public void setUrl(Uri.Builder builder) {
		url.set(builder);
	}

	@Override
	public void addParam(String name, Object value) {
		params.get().put(name, value);
	}

	@Override
	public Object execute() throws IOException, InvalidHostException {
		try {
			AccessTokenModel user = Thinksns.getCurrentUser();
			if (user != null) {
				// putIfAbsent keeps a token pair the caller added; with no current user no token
				// is sent.
				params.get().putIfAbsent("oauth_token", user.getToken());
				params.get().putIfAbsent("oauth_token_secret", user.getSecret());
			}
			// setUrl must have been called on this thread first, or url.get() is null here.
			Uri uri = url.get().build();
			// A url without a host fails before any connection is opened.
			if (TextUtils.isEmpty(uri.getHost()))
				throw new InvalidHostException();
			HttpURLConnection connection = open(uri);
			try {
				// A status of 400 or above makes getInputStream throw IOException, so no error
				// body is returned.
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					body.write(buffer, 0, n);
				in.close();
				// Decoded as UTF-8 whatever charset the server names.
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} finally {
			// Cleared even on failure so no parameters or token carry over; the url is kept and
			// reused by the next call that sets none.
			params.get().clear();
		}
	}

	/**
	 * Subclasses decide where the parameters go; here they go into the query string.
	 */
	HttpURLConnection open(Uri uri) throws IOException {
		return (HttpURLConnection) new URL(withParams(uri.buildUpon()).toString()).openConnection();
	}

	final Uri.Builder withParams(Uri.Builder builder) {
		for (Map.Entry<String, Object> param : params.get().entrySet())
			builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
		return builder;
	}
}
