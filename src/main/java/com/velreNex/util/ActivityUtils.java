/*
 * Asks for fine location permission at run time, but only when it is not already granted.
 */
package com.velreNex.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：蓝牙扫描手环需要定位权限
 */
public class ActivityUtils {
	private static final int REQUEST_LOCATION = 1;

	public static void requestPermissions(Activity activity) {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// The user's answer is delivered to the activity's onRequestPermissionsResult with
			// request code 1.
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
		}
	}
}
