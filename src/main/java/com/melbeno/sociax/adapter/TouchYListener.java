/*
 * Touch listener for a ChatMessageAdapter view. It reads the event's Y position and returns false,
 * so the touch is not consumed and the view's other touch handling still runs.
 */
package com.melbeno.sociax.adapter;

import android.view.MotionEvent;
import android.view.View;

final class TouchYListener implements View.OnTouchListener
{
	final ChatMessageAdapter owner;

    TouchYListener(ChatMessageAdapter adapter)
    {
        owner = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        motionevent.getY();
        return false;
    }
}
