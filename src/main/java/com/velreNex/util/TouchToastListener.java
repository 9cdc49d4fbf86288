package com.velreNex.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点一下提示框即隐藏
 */
class TouchToastListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setVisibility(View.GONE);
		}
		return true;
	}
}
