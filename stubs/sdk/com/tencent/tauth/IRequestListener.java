// Stand-in for the QQ Connect SDK's request callback interface; the stand-in Tencent's requestAsync calls onNetworkUnavailableException.
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface IRequestListener {
	void onComplete(JSONObject response, Object state);

	void onConnectTimeoutException(ConnectTimeoutException e, Object state);

	void onHttpStatusException(com.tencent.open.e e, Object state);

	void onIOException(IOException e, Object state);

	void onJSONException(JSONException e, Object state);

	void onMalformedURLException(MalformedURLException e, Object state);

	void onNetworkUnavailableException(com.tencent.open.h e, Object state);

	void onSocketTimeoutException(SocketTimeoutException e, Object state);

	void onUnknowException(Exception e, Object state);
}
