/*
 * Handles the choice made in the image-source dialog. Index 0 starts the camera and tells it to
 * write to a new file, index 1 opens a system chooser for an existing image, and any other index
 * closes the dialog. The camera file path is kept so the publish step can later upload that file
 * through getImagePath.
 */
package com.melbeno.sociax.android.weibo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.melbeno.sociax.unit.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 当拍照或选择图片后的事件处理器。
 * 
 */
final class ImageSourceDialogListener implements DialogInterface.OnClickListener
{
	final WeiboCreateActivity activity;
	
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * Starts empty and is filled in by the camera branch, through the activity's listener, with
	 * the path the camera is told to write.
	 */
	private String 	imagePath;

	@Override
	final public void onClick(DialogInterface dialog, int which) 
	{
		Intent intent;
		
		switch (which) {
			case 0:
				// Without an SD card the camera is not started, and only a toast is shown.
				if (!StorageUtil.hasSdCard()) {
					Toast.makeText(activity, "使用相机前先插入SD卡", Toast.LENGTH_LONG).show();
				} else {
					intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// Each photo is named after the current time in milliseconds, giving a name
					// such as 12345.jpg.
					String fileName = System.currentTimeMillis() + ".jpg";
					try {
						String path = StorageUtil.createImagePath(fileName);
						File cameraFile = new File(path);
						Uri cameraUri = Uri.fromFile(cameraFile);
						activity.imageSourceListener.imagePath = path;
						intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					} catch (FileNotFoundException e) {
						Log.e("WeiboCreate", "file saving...");
					}
					activity.startActivityForResult(intent, 0);
				}
				break;
				
			case 1:
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// A gallery pick comes back under request code 1, and a camera shot under 0.
				activity.startActivityForResult(Intent.createChooser(intent, "选择照片"), 1);
				break;
				
			default:
                dialog.dismiss();
		}
	}

	private ImageSourceDialogListener(WeiboCreateActivity activity) {
		this.activity = activity;
		imagePath = "";
	}

    ImageSourceDialogListener(WeiboCreateActivity activity, byte empty) {
		this(activity);
	}
    
}
