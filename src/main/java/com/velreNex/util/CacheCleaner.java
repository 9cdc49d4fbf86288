/*
 * Deletes app-owned data on disk and measures folder sizes. The clear methods each resolve one app
 * directory (cache, external cache, databases, shared prefs, files, or a caller path) and hand it
 * to a single helper that removes only that directory's direct entries. clearAll runs them in a
 * fixed order. deleteRecursive is the separate depth-first remover, and getFormattedSize feeds
 * getFolderSize's byte total into formatSize to get text such as "1.50KB".
 */
package com.velreNex.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {
	/** 清除本应用内部缓存(/data/data/com.xxx.xxx/cache) **/

	public static void clearAppCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	public static void clearDatabases(Context context) {
		File databasesFile = new File("/data/data/" + context.getPackageName()
				+ "/databases");
		deleteFilesIn(databasesFile);
	}

	public static void clearSharedPrefs(Context context) {
		File sharedPrefsFile = new File("/data/data/" + context.getPackageName()
				+ "/shared_prefs");
		deleteFilesIn(sharedPrefsFile);
	}

	public static void deleteDatabase(Context context, String databaseName) {
		context.deleteDatabase(databaseName);
	}
	/** 清除/data/data/com.xxx.xxx/files下的内容 **/
	public static void clearFiles(Context context) {
		deleteFilesIn(context.getFilesDir());
	}
	/** 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache) **/
	public static void clearExternalCache(Context context) {
		// Skips the external cache unless shared storage is mounted; a null directory would also
		// be ignored by deleteFilesIn.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			deleteFilesIn(context.getExternalCacheDir());
		}
	}
	/** 清除自定义路径下的内容 **/
	public static void deletePath(String path) {
		deleteFilesIn(new File(path));
	}

	/** 清除本应用所有的数据 **/
	public static void clearAll(Context context, String... filepath) {
		clearAppCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFiles(context);
		// A call with no paths passes an empty array, so this only catches an explicit null array.
		if (filepath == null)
			return;
		for (String path : filepath) {
			deletePath(path);
		}
	}

	/** 删除目录下的直接子项，不递归 **/
	private static void deleteFilesIn(File dirFile) {
		// Missing, null or non-directory paths are ignored. File.delete fails on a non-empty
		// directory, so subdirectories that hold content stay in place.
		if (dirFile == null || !dirFile.exists() || !dirFile.isDirectory())
			return;
		for (File file : dirFile.listFiles()) {
			file.delete();
		}
	}

	/**
	 * 获取文件夹大小的字节数
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static long getFolderSize(java.io.File file) throws Exception {
		long size = 0;
		// Depth-first sum of file lengths; any exception ends the scan and the total gathered so
		// far is returned.
		try {
			java.io.File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);

				} else {
					size = size + fileList[i].length();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 递归删除文件及文件夹
	 * @param path
	 * @param isDeleteSelf true表示删除自己
	 */
	public static void deleteRecursive(String path, boolean isDeleteSelf) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File f;
		try {
			f = new File(path);
			// Children are removed first, each with isDeleteSelf true, so the directory can be
			// empty by the time it is itself deleted.
			if (f.isDirectory()) {
				File[] files = f.listFiles();

				for (int i = 0; i < files.length; i++) {
					deleteRecursive(files[i].getAbsolutePath(), true);
				}
			}
			if (isDeleteSelf) {
				if (!f.isDirectory()) {
					f.delete();
				} else {
					// A directory is removed only when nothing in it survived; with isDeleteSelf
					// false the root stays and only its contents go.
					if (f.listFiles().length == 0) 
						f.delete();
					
					}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 转换文件大小
	 */

	public static String formatSize(double fileS) {
		String fileSizeString = "";
		// Each unit is 1024 of the one below. Example: 1536 gives kb 1.5 and mb below 1, so
		// "1.50KB"; below 1024 the raw double prints, e.g. "512.0B".
		double kb = fileS / 1024; // 返回的是KB
		if (kb < 1) {
			fileSizeString = fileS + "B";
		} else {
			double mb = kb / 1024; // 转换为MB
			if (mb < 1) {
				// Scale 2 with mode 4 (BigDecimal.ROUND_HALF_UP) keeps two decimals and rounds
				// halves away from zero.
				fileSizeString = new BigDecimal(Double.toString(kb)).setScale(
						2, 4).toPlainString()
						+ "KB";
			} else {
				double g = mb / 1024; // 转换为GB
				if (g < 1) {
					fileSizeString = new BigDecimal(Double.toString(mb))
							.setScale(2, 4).toPlainString() + "MB";
				} else {
					double t = g / 1024;// //转换为T 1024
					if (t < 1) {
						fileSizeString = new BigDecimal(Double.toString(g))
								.setScale(2, 4).toPlainString()
								+ "GB";
					} else {
						fileSizeString = new BigDecimal(t)
								.setScale(2, 4).toPlainString()
								+ "TB";
					}

				}
			}

		}
		return fileSizeString;
	}

	/**
	 * 获取文件大小以字符串的形式返回，同时转换字节数
	 * 
	 * @param path
	 *            文件路径
	 * @return
	 * @throws Exception
	 */
	public static String getFormattedSize(java.io.File path) throws Exception {

		// Example: a folder totalling 1048576 bytes yields "1.00MB".
		long blockSize = getFolderSize(path);
		return formatSize(blockSize);
	}
}
