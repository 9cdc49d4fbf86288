/*
 * Receives the result of the step submit post; success and failure are only logged, and both
 * release the wake lock that SportCalculateHandler acquired and submitSteps left held while the
 * request ran.
 */
package com.velreNex.service;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class SportResponseHandler extends TextHttpResponseHandler {
	final SportCalculateService service;
	
	SportResponseHandler(SportCalculateService service){
		this.service=service;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		Log.i(SportCalculateService.tag, "提交计步数据到服务器...失败..");
		// 释放电源锁
		service.wakeLock.release();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		Log.i(SportCalculateService.tag, "提交计步数据到服务器...成功..");
		// 释放电源锁
		service.wakeLock.release();
	}

}
