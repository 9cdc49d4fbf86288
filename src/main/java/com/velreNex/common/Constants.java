/*
 * Holds the audio directory path under external storage, built once when the class loads.
 */
package com.velreNex.common;

import android.os.Environment;

/**
 * 运动语音文件目录，文件名为下载地址的MD5
 */
public class Constants {
	public static final String AUDIO_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VelreNex/audio/";
}
