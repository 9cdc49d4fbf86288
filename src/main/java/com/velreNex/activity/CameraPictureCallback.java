/*
 * Saves each captured photo: the camera's JPEG bytes are decoded, written back out as a JPEG at
 * quality 60 under a newly generated name in a fixed folder, and the activity's fileName, filePath
 * and pictureTaken are updated.
 */
package com.velreNex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import java.io.File;
import java.io.FileOutputStream;

class CameraPictureCallback implements Camera.PictureCallback {

	final CameraActivity1 activity;

	CameraPictureCallback(CameraActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try {
			Bitmap bitmap = BitmapFactory
					.decodeByteArray(data, 0, data.length);
			activity.fileName = activity.generateFileName();
			activity.filePath = "/data/data/com.example.pujiejiaapp/images/"
					+ activity.fileName + ".jpg";
			File file1 = new File(activity.filePath);
			boolean isCreateFile = file1.createNewFile();
			System.out.println("创建文件夹成功没有" + isCreateFile);
			System.out.println(file1);
			FileOutputStream fileOutputStream = new FileOutputStream(file1);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			// The camera stops its preview after taking a picture, so it is started again before
			// the next shot.
			camera.stopPreview();
			camera.startPreview();
			activity.pictureTaken = true;// 使能拍下照片键。

		} catch (Exception e) {
			e.printStackTrace();
			// Even after a failure the preview is restarted; a failure there is only logged.
			try {
				camera.startPreview();
			} catch (RuntimeException re) {
				re.printStackTrace();
			}
		}
	}

}
