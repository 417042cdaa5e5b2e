/*
 * Title bar whose centre is a row of three buttons labelled from a comma-separated title string,
 * with no side buttons. The constructor stores the activity first because setTitleAndMode calls
 * the overridden createTitleText, which needs the activity to build the buttons.
 */
package com.melbeno.sociax.component;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;

public final class ThreeButtonTitleBar extends TitleBar {

    private int leftIcon;
    private int rightIcon;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Activity ownerActivity;

    public ThreeButtonTitleBar(Activity activity) {
    	super(activity, ((ThinksnsAbscractActivity) activity).isInTab());
        ThinksnsAbscractActivity thinksnsActivity = (ThinksnsAbscractActivity) activity;
        this.ownerActivity = activity;
        // mode 3 adds no side buttons
        setTitleAndMode(thinksnsActivity.getTitleText(),3);
    }

    /**
     * Replaces the base class's single title TextView, so the inherited titleView field stays
     * null; the returned row becomes centerView.
     */
    @Override
    protected final View createTitleText(String text,View.OnClickListener onclick){
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);        
        LinearLayout buttonRow=new LinearLayout(ownerActivity);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);        
        buttonRow.setLayoutParams(params);          
        // The title needs at least three comma-separated parts: "A,B,C" gives labels A, B and C,
        // while "A,B" throws ArrayIndexOutOfBoundsException at titles[2]. The onclick argument is
        // not attached to any button.
        String[] titles=text.split(",");        
        
        firstButton = new Button(ownerActivity);
        secondButton = new Button(ownerActivity);
        thirdButton = new Button(ownerActivity);        
        
        firstButton.setText(titles[0]);        
        secondButton.setPadding(0, 2, 0, 0);
        firstButton.setPadding(0, 2, 0, 0);
        thirdButton.setPadding(0, 2, 0, 0);        
        
        secondButton.setText(titles[1]);        
        thirdButton.setText(titles[2]); 
        firstButton.setTextColor(ownerActivity.getResources().getColor(R.color.white));
        secondButton.setTextColor(ownerActivity.getResources().getColor(R.color.white));
        thirdButton.setTextColor(ownerActivity.getResources().getColor(R.color.white));        
        firstButton.setTextSize(14);
        secondButton.setTextSize(14);
        thirdButton.setTextSize(14);        
        // Each of the three positions gets its own background drawable.
        firstButton.setBackgroundResource(R.drawable.qie_nav_bg);
        secondButton.setBackgroundResource(R.drawable.qie_bg_02);
        thirdButton.setBackgroundResource(R.drawable.qie_bg_03);
        
        // Fixed ids let code that holds the title view find each button with findViewById.
        firstButton.setId(444);
        secondButton.setId(555);
        thirdButton.setId(666);
        
        buttonRow.addView(firstButton);
        buttonRow.addView(secondButton);
        buttonRow.addView(thirdButton);
        
        return buttonRow;
    }
    
    /**
     * The constructor never assigns leftIcon or rightIcon, so both getters return 0; mode 3
     * creates no side button that would read them.
     */
    @Override
    public final int getLeftIcon() {
        return leftIcon;
    }
    
    
    @Override
    public final int getRightIcon() {
    	return rightIcon;
    }
    
}
