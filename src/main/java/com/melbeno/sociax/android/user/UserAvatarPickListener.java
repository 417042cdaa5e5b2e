/*
 * Opens a titled list dialog from the camera array resource when clicked, and passes the picked
 * item to an AvatarPickDialogListener bound to the user screen.
 */
package com.melbeno.sociax.android.user;

import android.view.View;

import com.facebolw.sociax.android.R;

final class UserAvatarPickListener
    implements android.view.View.OnClickListener
{

    UserAvatarPickListener(UserInfoActivity userinfoactivity)
    {
        activity = userinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        (new android.app.AlertDialog.Builder(activity)).setTitle("\u9009\u62E9\u5934\u50CF").setItems(R.array.camera, new AvatarPickDialogListener(activity)).show();
    }

    final UserInfoActivity activity;
}
