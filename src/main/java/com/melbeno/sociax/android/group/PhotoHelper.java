package com.melbeno.sociax.android.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.melbeno.sociax.unit.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The photo of a group post: the R.array.camera choice (0 camera, into a new file on the SD card,
 * request 0; 1 gallery, request 1; others dismiss) and the path of the photo taken or picked.
 */
final class PhotoHelper implements DialogInterface.OnClickListener
{
	PhotoHelper( GroupWeiboCreate owner )
	{
		activity = owner;
	}

	final GroupWeiboCreate activity;
	/**
	 * Empty until a photo is taken or set. PublishCallback reads it only when imageSelected is
	 * true.
	 */
	private String photoPath = "";

	String getPhotoPath()
	{
		return photoPath;
	}

	void setPhotoPath( String path )
	{
		photoPath = path;
	}

	public final void onClick( DialogInterface dialog, int which )
	{
		switch (which)
		{
			case 0:
				try
				{
					// Named by the current time in milliseconds, so each shot gets a new file. It
					// is set before the camera starts, since the camera writes to this path and
					// returns none.
					photoPath = StorageUtil.createImagePath(System.currentTimeMillis() + ".jpg");
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
					activity.startActivityForResult(intent, 0);
				} catch (FileNotFoundException e)
				{
					// createImagePath threw before the assignment, so photoPath keeps its old
					// value and no camera is started.
					Toast.makeText(activity, "使用相机前先插入SD卡", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				activity.startActivityForResult(Intent.createChooser(intent, "选择照片"), 1);
				break;
			default:
				dialog.dismiss();
		}
	}
}
