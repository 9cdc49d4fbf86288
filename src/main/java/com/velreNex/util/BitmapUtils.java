/*
 * Helpers that decode, rotate and shrink bitmaps; compressToFile reads only the image bounds
 * first, picks a power-of-two sample size from them, then decodes at that size and writes a JPEG
 * into the app cache.
 */
package com.velreNex.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.velreNex.FeeDoctorApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片解码、压缩、旋转
 */
public class BitmapUtils {

	public static Bitmap decodeBitmap(Resources res, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and drops alpha, so transparent resources lose their
		// transparency.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The final true turns on filtering, which smooths rotations that are not multiples of 90
		// degrees.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Drawable loadDrawable(String path) {
		return new BitmapDrawable(FeeDoctorApplication.getContext().getResources(), BitmapFactory.decodeFile(path));
	}

	/**
	 * 按最大宽高缩小采样后存为JPEG，放在缓存目录，文件名同原图
	 */
	public static File compressToFile(String path, float maxWidth, float maxHeight) throws FileNotFoundException {
		if (!new File(path).exists()) {
			throw new FileNotFoundException(path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, no pixels are loaded; only outWidth and outHeight are
		// filled in.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while the next halving would still be at or over either limit; for
		// example, 4000x3000 with limits 1000x1000 gives sample 4 and a 1000x750 bitmap.
		while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// Same name as the source, so a later call for a file of that name replaces this copy.
		File file = new File(FeeDoctorApplication.getContext().getCacheDir(), new File(path).getName());
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
