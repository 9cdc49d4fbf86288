/*
 * Posts the caller's parameters to the address stored under "my_collect_delete_url" and answers
 * with a MyCollectDelModel. parse is not overridden here.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.velreNex.mode.MyCollectDelModel;
import com.velreNex.mode.RequestError;

/**
 * 删除收藏（cmsid）
 */
public class MyCollectDeleteRequestProvider extends RequestProvider {

	public MyCollectDeleteRequestProvider(Context context) {
		super(context, "my_collect_delete_url");
	}

	@Override
	protected RequestError createMode() {
		return new MyCollectDelModel();
	}
}
