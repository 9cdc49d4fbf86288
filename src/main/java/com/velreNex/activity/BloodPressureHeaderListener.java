/*
 * Closes the blood-pressure screen when the header's left button is tapped; other header buttons
 * keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * 血压监测，头部监听
 */
class BloodPressureHeaderListener extends HeaderView.HeaderClickListener {

	final BloodPressureAcitvity activity;

	BloodPressureHeaderListener(BloodPressureAcitvity activity)
    {
		super();
		this.activity = activity;
    }

	/**
	 * 头部左边按键的事件
	 */
    @Override
	public void onLeftClick(View view)
    {
        activity.finish();
    }
}
