/*
 * Reports how a share ended with a short toast naming the platform: success, failure or
 * cancellation. Only success is also logged, through the share library's Log class. On error, the
 * Throwable is neither shown nor logged.
 */
package com.velreNex.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ShareResultListener2 implements UMShareListener {
	final ShareActivity shareActivity;
	ShareResultListener2(ShareActivity shareActivity){
		this.shareActivity=shareActivity;
	}	
	@Override
	public void onResult(SHARE_MEDIA platform) {
		Log.d("plat","platform"+platform);
		Toast.makeText(shareActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(shareActivity,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(shareActivity,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
	}
}
