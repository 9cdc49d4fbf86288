/*
 * The left header button closes the QR screen. It is the only header action handled.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * Header listener for MyQRActivity
 */
class QRHeaderListener extends HeaderView.HeaderClickListener {

	final MyQRActivity activity;

	QRHeaderListener(MyQRActivity myQRActivity) {
		this.activity = myQRActivity;
	}

	@Override
	public void onLeftClick(View view) {
		activity.finish();
	}
}
