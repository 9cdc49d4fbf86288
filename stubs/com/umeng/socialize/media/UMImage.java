// Stand-in for Umeng share (com.umeng.socialize): image of a share, by address or resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String url;
    final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resId;
    }
}
