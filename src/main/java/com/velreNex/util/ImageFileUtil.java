package com.velreNex.util;

import android.graphics.Bitmap;

import com.velreNex.FeeDoctorApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片存为缓存目录下的JPEG文件
 */
public class ImageFileUtil {

	/** 保存失败时为null */
	public static File saveBitmap(Bitmap bitmap) {
		File file = new File(FeeDoctorApplication.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			boolean ok;
			try {
				ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
			if (!ok) {
				file.delete();
				return null;
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
