// Stand-in for Umeng analytics (com.umeng.analytics): no upload; logs how long each page was shown.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static long resumedAt;

    public static void onResume(Context context) {
        resumedAt = System.currentTimeMillis();
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", context.getClass().getSimpleName() + " shown " + (System.currentTimeMillis() - resumedAt) + " ms");
    }
}
