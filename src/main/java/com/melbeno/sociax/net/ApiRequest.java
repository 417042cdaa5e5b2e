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
 * call, and the parameters are cleared after each one.
 */
public class ApiRequest implements RequestSender {
	private Uri.Builder url;
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	@Override
	public void setUrl(Uri.Builder builder) {
		url = builder;
	}

	@Override
	public void addParam(String name, Object value) {
		params.put(name, value);
	}

	@Override
	public Object execute() throws IOException, InvalidHostException {
		try {
			AccessTokenModel user = Thinksns.getCurrentUser();
			if (user != null) {
				addParam("oauth_token", user.getToken());
				addParam("oauth_token_secret", user.getSecret());
			}
			Uri uri = url.build();
			if (TextUtils.isEmpty(uri.getHost()))
				throw new InvalidHostException();
			HttpURLConnection connection = open(uri);
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					body.write(buffer, 0, n);
				in.close();
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} finally {
			params.clear();
		}
	}

	HttpURLConnection open(Uri uri) throws IOException {
		return (HttpURLConnection) new URL(withParams(uri.buildUpon()).toString()).openConnection();
	}

	final Uri.Builder withParams(Uri.Builder builder) {
		for (Map.Entry<String, Object> param : params.entrySet())
			builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
		return builder;
	}
}
