package com.melbeno.sociax.android.weibo;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsTopicActivity;
import com.melbeno.sociax.android.ThinksnsWeiboContent;

/**
 * 用于对联网内容中的话题文字做点击后的事件处理。
 * 
 */
public final class TopicSpan extends ClickableSpan
{
	final ThinksnsWeiboContent weiboPage;
	private final String topic;
	
	public TopicSpan(ThinksnsWeiboContent weiboPage, String topic) {
		this.weiboPage = weiboPage;
		this.topic = topic;
	}
	
	@Override
	public final void onClick(View view) 
	{
		// The topic and the "joinTopic" type are written into the page's shared params bundle,
		// which is then passed whole to the topic activity, so any other keys already in it go
		// along too.
		weiboPage.getIntentData().putString("type", "joinTopic");
		weiboPage.getIntentData().putString("topic", topic);
		
		weiboPage.getApplicationContext();
		Thinksns.openActivity(weiboPage, ThinksnsTopicActivity.class, weiboPage.getIntentData());
	}
	
	@Override
	public final void updateDrawState(TextPaint ds) 
	{
		// Link colour is fixed opaque; the underline marks the topic text as clickable.
		ds.setColor(Color.argb(255, 54, 92, 124));
		ds.setUnderlineText(true);
	}
}
