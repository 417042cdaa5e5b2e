/*
 * Builds a custom title bar inside the custom_title_layout RelativeLayout, placed in the
 * activity's own window title or, for tab-hosted activities, in the parent activity's layout.
 * Subclasses call setTitleAndMode or attachTabsView from their constructor after storing their
 * icons and listeners, because the mode switch at once calls getLeftIcon, getRightIcon and
 * createRightButton. The centre view is added first, then image buttons pinned to the left and
 * right edges as the mode requires. Click listeners are read only when buttons are created, so
 * setting them later does not change existing buttons.
 */
package com.melbeno.sociax.component;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.weiba.MainWeibaActivity;

public abstract class TitleBar {
    protected RelativeLayout titleLayout;
    private Activity activity;
    protected View leftView;
    private View.OnClickListener leftClickListener;
    protected View rightView;
    protected View centerView;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener centerClickListener;
    /**
     * Static, so it holds the mode of the most recently built title bar across all instances.
     */
    private static int mode;
    protected TextView titleView;

    /**
     * When inTab is true, the activity is inside a tab host and the title layout belongs to the
     * parent activity. Otherwise the activity's own custom title is installed.
     */
    public TitleBar(Activity activity, boolean inTab) {
        this.activity = activity;
        if (!inTab) {
            // Installing the custom title layout needs the activity to have requested
            // FEATURE_CUSTOM_TITLE before setting its content.
            activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
            titleLayout = (RelativeLayout) activity.findViewById(R.id.custom_title_layout);

        } else {
            // getParent() is the hosting activity. It must already hold custom_title_layout, or
            // the removeAllViews call below throws NullPointerException.
            titleLayout = (RelativeLayout) activity.getParent().findViewById(R.id.custom_title_layout);
        }
        // Clears the views left by an earlier title bar, since the same layout can be filled
        // again.
        titleLayout.removeAllViews();
    }

    private View createImageButton(int bgResource, View.OnClickListener buttonListener) {
        ImageButton imageButton = new ImageButton(activity);
        imageButton.setBackgroundResource(bgResource);
        imageButton.setOnClickListener(buttonListener);
        return imageButton;
    }

    /**
     * Example: type ALIGN_PARENT_RIGHT gives a wrap-content button flush with the right edge,
     * centred vertically, with 8px margins on both sides.
     */
    private static RelativeLayout.LayoutParams createButtonParams(int type) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 8;
        layoutParams.rightMargin = 8;
        layoutParams.addRule(type);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        return layoutParams;
    }

    private View createLeftButton() {
        return createImageButton(getLeftIcon(), leftClickListener);
    }

    public final View getTitleView() {
        return centerView;
    }

    /**
     * Overridable hook for the centre view. The default stores a white 20sp TextView in titleView
     * and attaches onclick only when it is non-null.
     */
    protected View createTitleText(String text, View.OnClickListener onclick) {
        titleView = new TextView(activity);
        titleView.setTextSize(20);
        titleView.setTextColor(activity.getResources().getColor(R.color.white));
        titleView.setText(text);
        if (onclick != null) {
            titleView.setOnClickListener(onclick);
        }
        return titleView;
    }

    public final void setLeftClickListener(View.OnClickListener clickListener) {
        leftClickListener = clickListener;
    }

    /**
     * Default icon resource 0; subclasses override it to supply the drawables used by the side
     * buttons.
     */
    public int getLeftIcon() {
        return 0;
    }

    /**
     * Fills the bar with a full-width tab strip instead of a title. The activity must be a
     * MainWeibaActivity and the view must contain all four tab TextViews; the follow tab starts
     * selected, and each tab's listener receives the same array of all four tabs.
     */
    protected final void attachTabsView(View titleView) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        titleLayout.addView(titleView, params);

        TextView tv_weiba_tit_follow = (TextView) titleView
                .findViewById(R.id.tv_weiba_tit_follow);
        TextView tv_weiba_tit_post = (TextView) titleView
                .findViewById(R.id.tv_weiba_tit_post);
        TextView tv_weiba_tit_comment = (TextView) titleView
                .findViewById(R.id.tv_weiba_tit_comment);
        TextView tv_weiba_tit_fiv = (TextView) titleView
                .findViewById(R.id.tv_weiba_tit_fiv);

        TextView[] texts = { tv_weiba_tit_follow, tv_weiba_tit_post,
                tv_weiba_tit_comment, tv_weiba_tit_fiv };

        ((MainWeibaActivity)activity).selectTab(tv_weiba_tit_follow,texts);
        
        tv_weiba_tit_follow.setOnClickListener(((MainWeibaActivity)activity).createTabClickListener(tv_weiba_tit_follow, texts));
        tv_weiba_tit_post.setOnClickListener(((MainWeibaActivity)activity).createTabClickListener(tv_weiba_tit_post, texts));
        tv_weiba_tit_comment.setOnClickListener(((MainWeibaActivity)activity).createTabClickListener(tv_weiba_tit_comment, texts));
        tv_weiba_tit_fiv.setOnClickListener(((MainWeibaActivity)activity).createTabClickListener(tv_weiba_tit_fiv, texts));

    }

    protected final void setTitleAndMode(String text, int mode) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // centerClickListener is never assigned in this class, so the base title text gets no
        // listener.
        centerView = createTitleText(text, centerClickListener);

        titleLayout.addView(centerView, params);
        TitleBar.mode = mode;
        
        // 0: left and right buttons, 1: left button only, 2: right button only, other: none
        switch (mode) {
        case 0:
            leftView = createLeftButton();
            rightView = createRightButton();
            // The side views are added after the centre view, so they are drawn on top where they
            // overlap.
            titleLayout.addView(leftView, createButtonParams(RelativeLayout.ALIGN_PARENT_LEFT));
            titleLayout.addView(rightView, createButtonParams(RelativeLayout.ALIGN_PARENT_RIGHT));
            break;
        case 1:
            leftView = createLeftButton();
            titleLayout.addView(leftView, createButtonParams(RelativeLayout.ALIGN_PARENT_LEFT));
            break;
        case 2:
            rightView = createRightButton();
            titleLayout.addView(rightView, createButtonParams(RelativeLayout.ALIGN_PARENT_RIGHT));
            break;
        default:
        		break;
        }
    }

    public final View getRightButton() {
        return rightView;
    }

    public final void setRightClickListener(View.OnClickListener clickListener) {
        rightClickListener = clickListener;
    }

    /**
     * Public and non-final so that subclasses can replace the image button, as ButtonTitleBar does
     * with a text button.
     */
    public View createRightButton() {
        return createImageButton(getRightIcon(), rightClickListener);
    }

    public int getRightIcon() {
        return 0;
    }

    /**
     * Lets subclasses that build their own right button attach the stored listener.
     */
    public final View.OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    public final Activity getActivity() {
        return activity;
    }
}
