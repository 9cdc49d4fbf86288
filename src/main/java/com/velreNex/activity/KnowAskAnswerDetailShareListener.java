/*
 * Reports the outcome of a Umeng share from KnowAskAnserDetailActivity with a short toast for
 * success, error and cancel, each prefixed with the platform. Only success is also written to the
 * debug log.
 */
package com.velreNex.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class KnowAskAnswerDetailShareListener implements UMShareListener {
    final KnowAskAnserDetailActivity activity;

    KnowAskAnswerDetailShareListener(KnowAskAnserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);

        Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is neither shown nor logged; only the platform appears in the message.
        Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

    }
}
