/*
 * Handles a choice from the avatar-source dialog: item 0 starts the camera with a new timestamped
 * output file, item 1 opens a chooser for any openable image, and any other item closes the
 * dialog. The launches use request codes 0 and 1, so the activity's result handling can tell
 * camera from gallery. The camera path is stored on the activity's imageDialogListener, and the
 * avatar upload later reads it from there.
 */
package com.melbeno.sociax.android.user;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.melbeno.sociax.unit.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;

/*--------------------------------------------
 * 以照相机、图片来源为选项的对话框
 *--------------------------------------------
 */
final class AvatarPickDialogListener implements OnClickListener {

	final UserInfoActivity activity;
	/**
	 * Camera output file path; the camera branch writes it on activity.imageDialogListener, not
	 * always on this instance.
	 */
	private String imagePath;
	
	AvatarPickDialogListener(UserInfoActivity activity){
		this.activity = activity;
		this.imagePath = "";
	}
	
	public final String getImagePath() {
		return imagePath;
	}

	public final void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	// --接口OnClickListener的抽象方法的实现，响应点击事件
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: // 照相
			if (!StorageUtil.hasSdCard()) {
				Toast.makeText(activity, "请检查存储卡", Toast.LENGTH_LONG).show();
			} else {
				// Created on demand so the capture path has a place to be kept.
				if (activity.imageDialogListener == null) {
					activity.imageDialogListener = new AvatarPickDialogListener(
							activity);
				}
				Intent captureIntent = new Intent(
						"android.media.action.IMAGE_CAPTURE");
				// The file name is the current epoch milliseconds plus .jpg, so successive shots
				// get different files.
				String captureName = String.valueOf(System
						.currentTimeMillis()) + ".jpg";
				try {
					String capturePath = StorageUtil.createImagePath(captureName);
					Uri imageFileUri = Uri
							.fromFile(new File(capturePath));
					activity.imageDialogListener.imagePath = capturePath;
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							imageFileUri);
				} catch (FileNotFoundException e) {
					// If no path can be made, the error is only logged and the camera still
					// starts, without EXTRA_OUTPUT and with the stored path unchanged.
					Log.e("ThinksnsAbscractActivity",
							"file saving...");
				}
				activity.startActivityForResult(captureIntent, 0);
			}
			break;
		case 1: // 本地图片
			Intent intent = new Intent(
					"android.intent.action.GET_CONTENT");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			activity.startActivityForResult(
					Intent.createChooser(intent, "选择照片"), 1);
			break;

		default:
			dialog.dismiss();
			break;
		}
	}
}
