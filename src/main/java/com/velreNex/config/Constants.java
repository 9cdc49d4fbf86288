/*
 * Aliases the video cache path so both constants name one directory.
 */
package com.velreNex.config;

/**
 * 视频缓存目录（与播放页使用的 VelreNex/video 相同）
 */
public class Constants {
	public static final String VIDEO_CACHE_DIR = AppConstants.SaveVideoCacheDirectory;
}
