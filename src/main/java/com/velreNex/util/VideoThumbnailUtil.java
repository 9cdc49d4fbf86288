package com.velreNex.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * 本地视频的缩略图
 */
public class VideoThumbnailUtil {

	/** 取不到时为null */
	public static Bitmap getThumbnail(String path) {
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
	}
}
