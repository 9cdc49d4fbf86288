// Stand-in for Umeng share (com.umeng.socialize): no platform app is opened; share() reports to the listener on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String targetUrl, text, title;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /** Fails for a platform without app keys or a share with nothing to show; cancels if the screen is closing. */
    public void share() {
        Log.d("ShareAction", platform + " " + title + " / " + text + " / " + targetUrl + " / " + media);
        final Throwable error = TextUtils.isEmpty(PlatformConfig.APP_IDS.get(platform))
                ? new IllegalStateException(platform + " has no app key")
                : TextUtils.isEmpty(text) && TextUtils.isEmpty(targetUrl) && media == null
                ? new IllegalArgumentException("nothing to share") : null;
        // The listener hears back on the next main-looper turn, with no step by the user; the
        // Umeng SDK reports only once the platform app has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (activity.isFinishing()) {
                    listener.onCancel(platform);
                } else if (error != null) {
                    listener.onError(platform, error);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
