/*
 * Share result callback that shows a short toast naming the platform for success, failure and
 * cancellation. The error's Throwable is not shown.
 */
package com.velreNex.activity;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class RightMedicationDetailShareListener implements UMShareListener {

	RightMedicationDetailShareListener(final RightMedicationDetailActivity activity) {
		this.activity = activity;
	}

	final RightMedicationDetailActivity activity;

	@Override
	public void onResult(SHARE_MEDIA platform) {
		// Logged through the share library's Log class, not android.util.Log.
		Log.d("plat", "platform" + platform);

		Toast.makeText(activity,
				platform + " 分享成功啦", Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(activity,
				platform + " 分享失败啦", Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity,
				platform + " 分享取消了", Toast.LENGTH_SHORT)
				.show();
	}
}
