// Stand-in for the Sina Weibo SDK's sign-in dialog error; no sign-in service is reached.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
}
