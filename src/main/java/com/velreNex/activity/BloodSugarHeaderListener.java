/*
 * Blood-sugar header listener whose left button calls saveResult before finish, so the result is
 * stored before the screen closes.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

/**
 * 血糖监测，头部监听事件
 */
class BloodSugarHeaderListener extends HeaderView.HeaderClickListener{
	
	final BloodSugarActivity activity;
	
	BloodSugarHeaderListener(BloodSugarActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view)
    {
        activity.saveResult();
        activity.finish();
    }
}
