// Stand-in for the JPush client SDK (cn.jpush.android.api): no push service; keeps the settings the app makes.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        // Only sets a flag here, whereas JPush's init starts its push service.
        initialized = true;
        log("init");
    }

    /** Sets the alias and tags; null leaves either unchanged, an empty alias clears it. */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags, final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias.isEmpty() ? null : newAlias;
        }
        if (newTags != null) {
            tags = newTags;
        }
        log("alias=" + alias + " tags=" + tags);
        // The callback always gets code 0 and no server is contacted, whereas JPush passes on the
        // server's result, which is non-zero on failure.
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }

    public static void stopPush(Context context) {
        stopped = true;
        log("stopPush");
    }

    public static void resumePush(Context context) {
        stopped = false;
        log("resumePush");
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message + (initialized ? "" : " (not initialized)") + (stopped ? " (stopped)" : ""));
        }
    }
}
