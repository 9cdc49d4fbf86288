/*
 * Opens SupermarketActivity from MainHomeFoundFragment on click, always passing an empty string as
 * the "url" extra.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.SupermarketActivity;

class HomeFoundSupermarketClickListener implements View.OnClickListener {

	final MainHomeFoundFragment fragment;

	HomeFoundSupermarketClickListener(MainHomeFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", "");
		intent.setClass(fragment.context, SupermarketActivity.class);
		fragment.startActivity(intent);
	}
}
