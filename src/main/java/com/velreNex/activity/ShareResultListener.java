/*
 * Share result listener for MainArticleDetailActivity that shows a short toast naming the platform
 * on success, error or cancel. Only success is also logged.
 */
package com.velreNex.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ShareResultListener implements UMShareListener {
	final MainArticleDetailActivity activity;

	ShareResultListener(MainArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Log.d("plat", "platform" + platform);
		Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
	}
}
