/*
 * Opens a titled list dialog when its view is clicked. The items come from the camera array
 * resource, and the chosen item goes to an EditAvatarPickDialogListener bound to the same edit
 * screen.
 */
package com.melbeno.sociax.android.user;

import android.view.View;

import com.facebolw.sociax.android.R;

final class EditAvatarPickListener
    implements android.view.View.OnClickListener
{

    EditAvatarPickListener(EditInfoActivity editinfoactivity)
    {
        activity = editinfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        (new android.app.AlertDialog.Builder(activity)).setTitle("\u9009\u62E9\u5934\u50CF").setItems(R.array.camera, new EditAvatarPickDialogListener(activity)).show();
    }

    final EditInfoActivity activity;
}
