/*
 * Any click on the attached view calls the fragment's openPublish; the view id is not checked.
 */
package com.velreNex.activity.fragment;

import android.view.View;

/**
 * 主页好友动态点击事件
 * 
 */
class MainDynamicClickListener implements View.OnClickListener {
	final MainDynamicFragment fragment;

	MainDynamicClickListener(MainDynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openPublish();
	}
}
