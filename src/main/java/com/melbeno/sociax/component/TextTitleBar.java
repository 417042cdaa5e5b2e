/*
 * Title bar built from the host activity's icons and listeners. The one-argument constructor shows
 * the activity's title text with left and right image buttons (mode 0). The two-argument
 * constructor instead fills the bar with a supplied tab view and adds no buttons, even though it
 * stores the icons and listeners.
 */
package com.melbeno.sociax.component;

import android.app.Activity;
import android.view.View;

import com.melbeno.sociax.android.ThinksnsAbscractActivity;

public final class TextTitleBar extends TitleBar {

    private int leftIcon;
    private int rightIcon;

    public TextTitleBar(Activity activity) {
    	super(activity, ((ThinksnsAbscractActivity) activity).isInTab());
        ThinksnsAbscractActivity thinksnsActivity = (ThinksnsAbscractActivity) activity;
        leftIcon = thinksnsActivity.getLeftRes();
        rightIcon = thinksnsActivity.getRightRes();
        setLeftClickListener(thinksnsActivity.getLeftListener());
        setRightClickListener(thinksnsActivity.getRightListener());
        setTitleAndMode(thinksnsActivity.getTitleText(),0);
    }

    public TextTitleBar(Activity activity, View titleView) {
        super(activity, ((ThinksnsAbscractActivity) activity).isInTab());
        ThinksnsAbscractActivity thinksnsActivity = (ThinksnsAbscractActivity) activity;
        leftIcon = thinksnsActivity.getLeftRes();
        rightIcon = thinksnsActivity.getRightRes();
        setLeftClickListener(thinksnsActivity.getLeftListener());
        setRightClickListener(thinksnsActivity.getRightListener());
        
        // attachTabsView casts the activity to MainWeibaActivity and expects the view to hold the
        // four weiba tab TextViews, so this constructor only suits that screen.
        attachTabsView(titleView);
        
    }

    @Override
    public final int getLeftIcon() {
        return leftIcon;
    }
    
    
    @Override
    public final int getRightIcon() {
    	return rightIcon;
    }
}
