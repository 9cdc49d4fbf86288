/*
 * Finishes SettingActivity when the header's left button is pressed. The other header buttons keep
 * HeaderClickListener's handling.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SettingHeaderListener extends HeaderView.HeaderClickListener {
	final SettingActivity settingActivity;
	SettingHeaderListener(SettingActivity settingActivity){
		this.settingActivity=settingActivity;
	}	
	@Override
	public void onLeftClick(View v) {
		settingActivity.finish();
	}

}
