/*
 * Starts DynaimcActivity from MainHomeFoundFragment on each click, using the fragment's context
 * and passing no extras.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.DynaimcActivity;

class HomeFoundDynamicClickListener implements View.OnClickListener {

	final MainHomeFoundFragment fragment;

	HomeFoundDynamicClickListener(MainHomeFoundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, DynaimcActivity.class);
		fragment.startActivity(intent);
	}

}
