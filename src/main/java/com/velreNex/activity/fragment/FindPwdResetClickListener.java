/*
 * Routes clicks on the submit button to the reset fragment's submit; any other view id falls
 * through the switch and does nothing.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.R;

/**
 * 点击监听器
 * 
 */
class FindPwdResetClickListener implements View.OnClickListener {
	final FindPwdResetFragment fragement;
	
	FindPwdResetClickListener(FindPwdResetFragment fragement){
		this.fragement= fragement;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit_btn:
			fragement.submit();
			break;
		}
	}

}
