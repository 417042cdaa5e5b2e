/*
 * Builds a title bar whose right-hand control is a text button labelled with the string passed in,
 * rather than an image button. The constructor copies icons and click listeners from the host
 * activity, then calls setTitleAndMode in mode 0, which builds both side buttons. That call
 * reaches the overridden createRightButton, so the label, icons and listeners must already be
 * stored when it runs.
 */
package com.melbeno.sociax.component;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;

public final class ButtonTitleBar extends TitleBar {

    private int leftIcon;
    private int rightIcon;
    private static String title;

    public ButtonTitleBar(Activity activity, String title) {
        super(activity, ((ThinksnsAbscractActivity) activity).isInTab());
        ThinksnsAbscractActivity thinksnsActivity = (ThinksnsAbscractActivity) activity;
        leftIcon = thinksnsActivity.getLeftRes();
        rightIcon = thinksnsActivity.getRightRes();
        setLeftClickListener(thinksnsActivity.getLeftListener());
        setRightClickListener(thinksnsActivity.getRightListener());
        // title is static, so every ButtonTitleBar shares it, and createRightButton shows the
        // label given to the most recent constructor.
        ButtonTitleBar.title = title;
        setTitleAndMode(thinksnsActivity.getTitleText(),0);
        
    }

	@Override
	public final View createRightButton(){
		TextView textView = new TextView(getActivity());
    	textView.setBackgroundResource(rightIcon);
    	textView.setOnClickListener(getRightClickListener());
    	textView.setTextColor(getActivity().getResources().getColor(R.color.white));
    	textView.setText(title);
    	textView.setGravity(Gravity.CENTER);
    	textView.setTextSize(14);
    	return textView;
    	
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
