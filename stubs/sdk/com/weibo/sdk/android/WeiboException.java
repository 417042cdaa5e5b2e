// Stand-in for the Sina Weibo SDK's exception type; no Weibo service is reached.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
