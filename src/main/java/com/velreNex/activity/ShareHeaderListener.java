/*
 * Finishes ShareActivity when the header's left button is pressed. Other header buttons keep
 * HeaderClickListener's handling.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class ShareHeaderListener extends HeaderView.HeaderClickListener {
	final ShareActivity shareActivity;
	ShareHeaderListener(ShareActivity shareActivity){
		this.shareActivity=shareActivity;
	}
	@Override
	public void onLeftClick(View v) {
		shareActivity.finish();
	}

}
