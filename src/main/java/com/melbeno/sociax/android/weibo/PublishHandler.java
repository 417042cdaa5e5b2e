/*
 * Carries out the publish on the worker looper it is given. It builds a WeiboItem from the trimmed
 * compose text, sends it with or without the chosen image, and tells the activity whether to go
 * back after success. Error-response, API and server failures show up as a tip on the compose
 * field. In every case it then asks EnableSendHandler to turn the send button back on and stops
 * the worker, so each worker handles one publish.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.exception.ServerException;
import com.melbeno.sociax.model.WeiboItem;

import java.io.File;

/**
 * 发布微博信息的操作的handler类。
 * 
 */
final class PublishHandler extends Handler
{
	final WeiboCreateActivity activity;
	private Context context;
	
	public PublishHandler(WeiboCreateActivity activity, Looper looper, Context context) {
		super(looper);
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		
		// Clears any earlier tip before the new attempt.
		WeiboCreateActivity.tipHelper.hide(WeiboCreateActivity.contentEdit);

		SociaxApi thisApi = WeiboCreateActivity.publishStore.getApp().getSociaxApi();

		String content = null;
		
		try 
		{
			if (activity.isImageMode) {
				// In image mode, empty text is replaced with a default caption, so an image post
				// always has some text.
				if (WeiboCreateActivity.contentEdit.getText().toString().trim().length() == 0) {
					content = "发布图片";
				} else {
					content = WeiboCreateActivity.contentEdit.getText().toString().trim();
				}
			} else {
				content = WeiboCreateActivity.contentEdit.getText().toString().trim();
			}
			
			WeiboItem weibo = new WeiboItem();
			weibo.setContent(content);

			boolean isSentFinished = false;

			// 发布新微薄
			if (activity.isImageMode) {
				// Uploads the file at the path held by the activity's image source listener.
				isSentFinished = thisApi.publishWeiboWithImage(weibo, new File(activity.imageSourceListener.getImagePath()));
				
				// 设置发布成功后的行为
				activity.setBackAfterSuccess(isSentFinished);
						
			} else {
				// Blank text without an image is refused before any API call, with a tip and a
				// shake on the field.
				if (content.length() == 0) {
					WeiboCreateActivity.tipHelper.showTip("微博不能为空", WeiboCreateActivity.contentEdit);
					WeiboCreateActivity.tipHelper.shake(WeiboCreateActivity.contentEdit);
					
					Message enableMessage = activity.enableSendHandler.obtainMessage();
					enableMessage.what = 1;
					activity.enableSendHandler.sendMessage(enableMessage);

				} else {
					// Only a positive return value from publishWeibo counts as success.
					isSentFinished = thisApi.publishWeibo(weibo) > 0;
					
					// 设置发布成功后的行为
					activity.setBackAfterSuccess(isSentFinished);
				}
			}
		}
		catch (ErrorResponseException e) {
			WeiboCreateActivity.tipHelper.showTip(e.getMessage(), WeiboCreateActivity.contentEdit);
		}
		catch (ApiException e) {
			WeiboCreateActivity.tipHelper.showTip(e.getMessage(), WeiboCreateActivity.contentEdit);
		}
		catch (ServerException e) {
			WeiboCreateActivity.tipHelper.showTip(e.getMessage(), WeiboCreateActivity.contentEdit);
		}
		
		// The send button comes back after every publish, so a failed one can be sent again.
		activity.enableSendHandler.sendEmptyMessage(1);
		// Ends this worker; PublishClickListener creates a new one for the next publish.
		WeiboCreateActivity.publishStore.quit();
	}
	
}
