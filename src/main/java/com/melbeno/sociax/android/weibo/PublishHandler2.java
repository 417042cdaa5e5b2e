/*
 * Runs one publish on the worker thread's looper. It shows a tip on the editor and builds a
 * WeiboItem from the trimmed editor text. It then either uploads the text with the chosen image or
 * posts the text alone. The result goes to setBackAfterSuccess, and error-response, API and server
 * exceptions are shown as tips. After the try or one of those catches, it messages
 * enableSendHandler and quits the worker thread, so the handler serves a single message.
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

final class PublishHandler2 extends Handler {
	final WeiboCreateActivity activity;
    /**
     * The looper decides which thread runs handleMessage; PublishClickListener2 passes the
     * worker's looper.
     */
    public PublishHandler2(WeiboCreateActivity activity, Looper looper, Context c) {
        super(looper);
        this.activity =  activity;
        this.timeout = 2000;
        this.context = c;
    }
    private final long timeout;
    private Context context;

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    	WeiboCreateActivity.tipHelper.show(WeiboCreateActivity.contentEdit);
        SociaxApi api = WeiboCreateActivity.publishStore.getApp()
                .getSociaxApi();
        try {
        	String statusData = "";
        	// In image mode, empty text is replaced with a fixed caption, so an image post never
        	// goes out with empty content. Text mode keeps the trimmed text even when it is empty.
        	if(this.activity.isImageMode){
        		if(WeiboCreateActivity.contentEdit.getText().toString().trim().length() == 0){
        			statusData = "发布图片";
        		} else {
        			statusData = WeiboCreateActivity.contentEdit.getText().toString().trim();
        		}      		
        	} else {
        		statusData = WeiboCreateActivity.contentEdit.getText().toString().trim();
        	}
        	
            WeiboItem weibo = new WeiboItem();
            weibo.setContent(statusData);
            boolean succeed = false;
            // 如果是发布带图片的微博
            if (this.activity.isImageMode) {
            	// The image path is read from imageSourceListener at send time.
            	String fileString = this.activity.imageSourceListener.getImagePath();
            	File picFile = new File(fileString);
                succeed = api.publishWeiboWithImage(weibo, picFile);
                this.activity.setBackAfterSuccess(succeed);


            } else {
                	// 发布不带图片的微博
                    if (statusData.length() == 0) {
                    	// Empty text in text mode skips the API call. succeed stays false, and
                    	// setBackAfterSuccess is not called on this path.
                    	WeiboCreateActivity.tipHelper.showTip("微博不能为空", WeiboCreateActivity.contentEdit);
                    	WeiboCreateActivity.tipHelper.hide(WeiboCreateActivity.contentEdit);
                        Message rmsg = this.activity.enableSendHandler
                                .obtainMessage();
                        rmsg.what = 1;
                        this.activity.enableSendHandler
                                .sendMessage(rmsg);
                    } else {
                        // publishWeibo returns a number: any value above 0 counts as success, and
                        // 0 or a negative value as failure.
                        succeed = (api.publishWeibo(weibo) > 0) ? true : false;
                        this.activity.setBackAfterSuccess(succeed);
         
            }		
        }
    }   catch (ErrorResponseException e) {
        	WeiboCreateActivity.tipHelper.showTip(e.getMessage(), WeiboCreateActivity.contentEdit);
        }catch (ApiException e){
    	 	WeiboCreateActivity.tipHelper.showTip(e.getMessage(), WeiboCreateActivity.contentEdit);
    }  catch (ServerException e) {
            WeiboCreateActivity.tipHelper.showTip(e.getMessage(), WeiboCreateActivity.contentEdit);
    }
        // The send button comes back after every publish, so a failed one can be sent again.
        this.activity.enableSendHandler.sendEmptyMessage(1);
        // Quitting stops the worker's looper, so this handler gets no later messages; the next
        // publish click creates a fresh thread.
        WeiboCreateActivity.publishStore.quit();
    }
}
