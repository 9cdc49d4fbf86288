/*
 * Holds three public string constants, all set to the same value, for other code to read. The
 * activity adds no behaviour of its own.
 */
package com.velreNex.activity;

import android.app.Activity;

public class DownLoadActivity extends Activity {
	public static final String APK_URL_MIRROR = "http://gdown.baidu.com/data/wisegame/60288c8f92238775/FruitNinja_1809.apk";
	public static final String APK_URL = "http://gdown.baidu.com/data/wisegame/60288c8f92238775/FruitNinja_1809.apk";
	
	public static final String APK_URL_BACKUP = "http://gdown.baidu.com/data/wisegame/60288c8f92238775/FruitNinja_1809.apk";
}
