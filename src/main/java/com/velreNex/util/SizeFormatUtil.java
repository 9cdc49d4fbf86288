package com.velreNex.util;

import java.io.File;

/**
 * 按路径计算文件、目录大小
 */
public class SizeFormatUtil {

	/** 文件大小，如“1.50MB” */
	public static String formatFileSize(String path) {
		return CacheCleaner.formatSize(new File(path).length());
	}

	/** 目录下所有文件的字节数，目录不存在时为0 */
	public static long getDirectorySize(String path) throws Exception {
		return CacheCleaner.getFolderSize(new File(path));
	}
}
