/*
 * Turns the title bar's right-hand send button back on when it gets message code 1, and ignores
 * all other codes.
 */
package com.melbeno.sociax.android.weibo;

import android.os.Handler;
import android.os.Message;

/**
 * 重新启用发送按钮的handler类。
 * 
 */
final class EnableSendHandler extends Handler
{
	final WeiboCreateActivity activity;
	
	EnableSendHandler(WeiboCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		
		// Only code 1 has an action; any other what value passes through with no effect.
		switch (msg.what)
		{
			case 1:
				activity.getCustomTitle().getRightButton().setEnabled(true);
				break;
		}
	}
}
