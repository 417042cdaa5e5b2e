/*
 * Acts on the choice made in the user screen's phone-number dialog. Item 0 opens an smsto: view
 * intent with the number also in the address extra, item 1 opens a tel: view intent, and any other
 * index just closes the dialog.
 */
package com.melbeno.sociax.android.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class PhoneContactDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    PhoneContactDialogListener(UserInfoActivity thinksnsuserinfo)
    {
        info = thinksnsuserinfo;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // 去掉号码前三个字符的标签
        String phoneNumber = info.phoneView.getText().toString().substring(3).trim();
        switch (i)
        {
        default:
            dialoginterface.dismiss();
            return;

        case 0:
            // 短信功能
            Uri smsToUri	= Uri.parse("smsto:"+phoneNumber);   	 
		 	Intent smsIntent = new Intent(Intent.ACTION_VIEW, smsToUri); 
		 	smsIntent.putExtra("address", phoneNumber); 
		 	info.startActivity(smsIntent); 
            return;
        case 1:
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber));
    		info.startActivity(intent);
            return;
        }
    } 

    final UserInfoActivity info;
}
