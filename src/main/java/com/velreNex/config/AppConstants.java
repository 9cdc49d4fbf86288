/*
 * Holds the app download address and the video-cache and play-record paths under one
 * external-storage root.
 */
package com.velreNex.config;

import android.os.Environment;

/**
 * 应用下载地址和缓存目录
 */
public class AppConstants {
	public static final String AppDownLoadURL = "http://www.wandoujia.com/apps/com.feedoctor";
	/**
	 * The trailing slash lets each subdirectory be appended by plain concatenation.
	 */
	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VelreNex/";
	public static final String SaveVideoCacheDirectory = ROOT + "video/";
	public static final String SavePlayRecordsDirectory = ROOT + "playrecord/";
}
