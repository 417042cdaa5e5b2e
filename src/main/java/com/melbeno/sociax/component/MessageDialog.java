/*
 * Base dialog that shows a single message inside the small_dailog layout, with no title bar, and
 * that closes on a touch outside. Both constructors run initWindow before initContent because
 * Android requires the title feature to be requested before content is set. The first constructor
 * also shifts the window vertically; the byte overload leaves it in place.
 */
package com.melbeno.sociax.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebolw.sociax.android.R;

public abstract class MessageDialog extends Dialog {
    private View contentView;
    protected TextView messageView;

    public MessageDialog(Context context, String message) {
        super(context, R.style.myDialog);
        initWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // verticalMargin is a fraction of the container height, so -0.08f offsets the dialog by 8%
        // of that height.
        lp.verticalMargin = -0.08f;
        getWindow().setAttributes(lp);
        initContent(context, message);
    }

    /**
     * The byte argument only selects this overload; its value is never read.
     */
    public MessageDialog(Context context, String message, byte noShift) {
        super(context, R.style.myDialog);
        initWindow();
        initContent(context, message);
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    private void initContent(Context context, String message) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context,
                R.layout.small_dailog, null);
        // The inflated layout is the dialog's content; messageView is its dialog_content.
        this.setContentView(linearLayout);
        
        contentView = linearLayout;
        messageView = (TextView) contentView
                .findViewById(R.id.dialog_content);
        messageView.setText(message);
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }
}
