/*
 * Runs a weibo action chosen by the message code on a worker looper, then posts a reply to the
 * content page's static result handler. Codes 0 and 1 add or remove a favorite, 2 deletes the
 * weibo, 3 reloads it, 4 does nothing and 5 sends a comment. message.obj carries the weibo or
 * comment for each action. On success the reply has what 0, arg1 set to the action code, and the
 * result in obj.
 */
package com.melbeno.sociax.android.weibo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.api.FavoriteApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ErrorResponseException;
import com.melbeno.sociax.model.CommentInfo;
import com.melbeno.sociax.model.WeiboItem;

/**
 * 执行微博操作的Handler类。内部有执行操作的务实体，并通知界面显示结果。
 * 
 * @see ThinksnsWeiboContent
 * 
 */
final class WeiboContentHandler extends Handler
{
	final ThinksnsWeiboContent weiboPage;
	private Context context = null;
	
	public WeiboContentHandler(ThinksnsWeiboContent weiboPage, Looper looper, Context context) {
		super(looper);
		this.weiboPage = weiboPage;
		this.context = context;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// Stays false for codes 3 and 4 and for any unknown code.
		boolean isSuccess = false;
		WeiboItem weibo = new WeiboItem();

		// what starts at 1 and becomes 0 only when the action finishes without a caught exception,
		// so a reply with 1 means failure and its obj holds the error text.
		Message replyMessage = new Message();
		replyMessage.what = 1;
		 Thinksns app = (Thinksns) context.getApplicationContext();
		 app.getSociaxApi();
		
		try {
			
			switch (message.what) {
				case 0:
					isSuccess = FavoriteApi.createFavorite((WeiboItem) message.obj);
					break;
				case 1:
					isSuccess = FavoriteApi.destroyFavorite((WeiboItem) message.obj);
					break;
				case 2:
					WeiboItem deletedWeibo = (WeiboItem) message.obj;
					// Only a weibo the server deleted is dropped from both local stores.
					isSuccess = DiggApi.deleteWeibo((WeiboItem) message.obj);
					if (isSuccess) {
					app.getWeiboStore().deleteWeibo(deletedWeibo.getWeiboId());
					app.getUserWeiboStore().deleteWeibo(deletedWeibo.getWeiboId());
					// The deleted id is stored under delete_id in the page's params bundle, where
					// later readers of those params can find it.
					weiboPage.getIntentData().putInt("delete_id", deletedWeibo.getWeiboId());
					}
					// This is logged whether the delete succeeded or not.
					Log.d("Sociax", "ThinksnsWeiboContent delete weibo id "
							+ deletedWeibo.getWeiboId());
					break;
				case 3:
					weibo = DiggApi.getWeibo(((WeiboItem) message.obj).getWeiboId());
					// Code 3 copies the incoming arg1 into the reply's arg2, while code 5 copies
					// the incoming arg2.
					replyMessage.arg2 = message.arg1;
					break;
				case 4:
					break;
				case 5:// 评论
					isSuccess = DiggApi
							.sendComment((CommentInfo) message.obj);
					replyMessage.arg2 = message.arg2;
					break;
			}
			// Code 3 replies with the fetched WeiboItem, code 4 leaves obj null, and every other
			// code, including unknown ones, replies with the boolean result.
			if (message.what == 3) {
				replyMessage.obj = weibo;

			}else if(message.what==4){
			
			}else {
				replyMessage.obj = isSuccess;
				
			}
			replyMessage.what = 0;
			replyMessage.arg1 = message.what;// 把信息返回给messageID
		} catch (ErrorResponseException e) {
			String resultDesc = e.getMessage();
			replyMessage.obj = resultDesc;
			Log.e("WeiboContent", resultDesc);
		} catch (ApiException e) {
			String resultDesc = e.getMessage();
			replyMessage.obj = resultDesc;
			Log.e("WeiboContent", resultDesc);
		} catch (NetworkException e) {
			String resultDesc = e.getMessage();
			replyMessage.obj = resultDesc;
			Log.e("WeiboContent", resultDesc);
		}

		// 通知主线程，对结果合适处理。
		ThinksnsWeiboContent.resultHandler.sendMessage(replyMessage);
	}
}
