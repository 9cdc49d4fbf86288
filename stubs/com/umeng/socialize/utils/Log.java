// Stand-in for Umeng's log helper (com.umeng.socialize.utils.Log): writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    private static final String TAG = "umengsocial";

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
