/*
 * Vaccine reminder header: the left button finishes the activity, and the right button runs the
 * base handling and then submitVaccineRecord.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class InjectionHeaderListener extends HeaderView.HeaderClickListener {
	final YiMiaoRemindActivity activity;

	InjectionHeaderListener(YiMiaoRemindActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public void onLeftClick(View view)
    {
        activity.finish();
    }

    @Override
    public void onRightClick(View view)
    {
        super.onRightClick(view);
        activity.submitVaccineRecord();
    }
}
