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
	static String host;
	static String path;
	static RequestSender requestSender;
	static RequestSender apiRequest;
	private static ApiClient instance;

 	private ApiClient(Context paramContext)
  {
    context = paramContext;
    String[] arrayOfString = context.getResources().getStringArray(R.array.site_url);
    host = arrayOfString[0];
    path = arrayOfString[1];
    requestSender = new PostRequest();
    apiRequest = new ApiRequest();
  }

  private ApiClient(String host2, String path2,Context paramContext)
  {
    context = paramContext;
    host = host2;
    path = path2;
    requestSender = new PostRequest();
    apiRequest = new ApiRequest();
  }

  static Uri.Builder createApiUrl(String mod, String act) {
    return createUrlBuilder("api", mod, act);
  }

  static Uri.Builder createUrl(String app, String mod, String act) {
    Uri.Builder localBuilder = new Uri.Builder();
    localBuilder.scheme("http");
    localBuilder.authority(host);
    localBuilder.appendEncodedPath(path);
    localBuilder.appendQueryParameter("app", app);
    localBuilder.appendQueryParameter("mod", mod);
    localBuilder.appendQueryParameter("act", act);
    return localBuilder;
  }

  public static ApiClient init(Context paramContext, boolean paramBoolean, String[] arrayOfString)
  {
    if (!paramBoolean)
        instance = new ApiClient(paramContext);
      else
    	instance = new ApiClient(arrayOfString[0], arrayOfString[1], paramContext);
     return instance;
  }

  static ResultState checkResult(Object result) {
    return result.equals(ResultState.ERROR) ? ResultState.ERROR : ResultState.SUCCESS;
  }

  // Throws when the response carries an error code and message.
  static void checkError(JSONObject jsonObject) {
    try {
      if (jsonObject.has("code") && jsonObject.has("message")) {
        try {
          throw new ErrorResponseException(jsonObject.getString("message"));
        } catch (JSONException localJSONException) {
          throw new ApiException("暂无更多数据");
        }
      }
    } catch (Throwable localThrowable) {
      throw sneakyThrow(localThrowable);
    }
  }

  static Uri.Builder createUrlBuilder(String app, String mod, String act) {
    Uri.Builder localBuilder = new Uri.Builder();
    localBuilder.scheme("http");
    localBuilder.encodedAuthority(host);
    localBuilder.appendEncodedPath(path);
    localBuilder.appendQueryParameter("app", app);
    localBuilder.appendQueryParameter("mod", mod);
    localBuilder.appendQueryParameter("act", act);
    Log.d("ThinksnsApi", " url " + localBuilder.toString());
    return (Uri.Builder) localBuilder;
  }

  static Object request(RequestSender paramRequestSender)
  {
    try {
      try {
          Log.e("Sociax", "begin http reques ===> ...");
        return paramRequestSender.execute();
      } catch (ClientProtocolException localClientProtocolException) {
        Log.e("Sociax", localClientProtocolException.toString());
        throw new ApiException(localClientProtocolException.getMessage());
      } catch (InvalidHostException localInvalidHostException) {
        Log.e("Sociax", localInvalidHostException.toString());
        throw new ApiException("服务请求地址不正确，请联系开发者");
      } catch (IOException localIOException) {
        Log.e("Sociax", localIOException.toString());
        throw new ApiException("网络服务故障,请稍后重试");
      }
    } catch (Throwable localThrowable) {
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
