/*
 * Holds process-wide request settings for the API classes in this package. init picks the site
 * host and path, either from the site_url array resource or from a caller-supplied pair, and
 * stores them in static fields together with a PostRequest and an ApiRequest. The URL builders
 * combine host and path with app, mod and act query parameters, and request runs a sender, turning
 * protocol, host and I/O failures into ApiException. Because the state is static, init must run
 * before any URL is built, and each init replaces host, path and both senders for every caller.
 */
package com.melbeno.sociax.api;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.InvalidHostException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.net.ApiRequest;
import com.melbeno.sociax.net.PostRequest;
import com.melbeno.sociax.net.RequestSender;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
	private static Context context;
	/**
	 * Authority of every built URL, set by whichever constructor init last ran.
	 */
	static String host;
	static String path;
	static RequestSender requestSender;
	/**
	 * Shared senders that the API classes reuse, setting a new URL on them before each request.
	 */
	static RequestSender apiRequest;
	/**
	 * Last instance created by init; each call replaces it.
	 */
	private static ApiClient instance;

 	private ApiClient(Context androidContext)
  {
    context = androidContext;
    // Element 0 of site_url is the host and element 1 the path, so the array needs at least two
    // entries.
    String[] siteUrl = context.getResources().getStringArray(R.array.site_url);
    host = siteUrl[0];
    path = siteUrl[1];
    requestSender = new PostRequest();
    apiRequest = new ApiRequest();
  }

  private ApiClient(String siteHost, String sitePath,Context androidContext)
  {
    context = androidContext;
    host = siteHost;
    path = sitePath;
    requestSender = new PostRequest();
    apiRequest = new ApiRequest();
  }

  static Uri.Builder createApiUrl(String mod, String act) {
    return createUrlBuilder("api", mod, act);
  }

  /**
   * Unlike createUrlBuilder, this passes the host to authority, which encodes it, rather than
   * encodedAuthority, and it does not log the result.
   */
  static Uri.Builder createUrl(String app, String mod, String act) {
    Uri.Builder urlBuilder = new Uri.Builder();
    urlBuilder.scheme("http");
    urlBuilder.authority(host);
    urlBuilder.appendEncodedPath(path);
    urlBuilder.appendQueryParameter("app", app);
    urlBuilder.appendQueryParameter("mod", mod);
    urlBuilder.appendQueryParameter("act", act);
    return urlBuilder;
  }

  public static ApiClient init(Context androidContext, boolean customSite, String[] siteAddress)
  {
    // With customSite false the site comes from resources; with true, siteAddress must hold the
    // host at index 0 and the path at index 1.
    if (!customSite)
        instance = new ApiClient(androidContext);
      else
    	instance = new ApiClient(siteAddress[0], siteAddress[1], androidContext);
     return instance;
  }

  static ResultState checkResult(Object result) {
    // A result equal to ResultState.ERROR maps to ERROR and anything else to SUCCESS; a null
    // result throws NullPointerException.
    return result.equals(ResultState.ERROR) ? ResultState.ERROR : ResultState.SUCCESS;
  }

  // Throws when the response carries an error code and message.
  static void checkError(JSONObject jsonObject) {
    try {
      // A body counts as an error only when it has both code and message; the message becomes the
      // exception text, and a message that cannot be read as a string yields an ApiException
      // instead.
      if (jsonObject.has("code") && jsonObject.has("message")) {
        try {
          throw new ErrorResponseException(jsonObject.getString("message"));
        } catch (JSONException messageError) {
          throw new ApiException("暂无更多数据");
        }
      }
    } catch (Throwable thrownError) {
      // Whatever was thrown is rethrown unchecked, so callers need not declare it.
      throw sneakyThrow(thrownError);
    }
  }

  /**
   * The host is used unencoded and the path is appended as already encoded; for example app=api,
   * mod=Channel, act=get_all_channel become three query parameters after that path.
   */
  static Uri.Builder createUrlBuilder(String app, String mod, String act) {
    Uri.Builder urlBuilder = new Uri.Builder();
    urlBuilder.scheme("http");
    urlBuilder.encodedAuthority(host);
    urlBuilder.appendEncodedPath(path);
    urlBuilder.appendQueryParameter("app", app);
    urlBuilder.appendQueryParameter("mod", mod);
    urlBuilder.appendQueryParameter("act", act);
    Log.d("ThinksnsApi", " url " + urlBuilder.toString());
    return urlBuilder;
  }

  /**
   * Returns the sender's raw response. ClientProtocolException keeps its own message, while
   * InvalidHostException and other IOExceptions get fixed user-facing messages.
   */
  static Object request(RequestSender requestToSend)
  {
    try {
      try {
          Log.e("Sociax", "begin http reques ===> ...");
        return requestToSend.execute();
      } catch (ClientProtocolException protocolError) {
        Log.e("Sociax", protocolError.toString());
        throw new ApiException(protocolError.getMessage());
      } catch (InvalidHostException hostError) {
        Log.e("Sociax", hostError.toString());
        throw new ApiException("服务请求地址不正确，请联系开发者");
      } catch (IOException ioError) {
        Log.e("Sociax", ioError.toString());
        throw new ApiException("网络服务故障,请稍后重试");
      }
    } catch (Throwable thrownError) {
      throw sneakyThrow(thrownError);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
