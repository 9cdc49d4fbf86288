/*
 * Handles the header's left button on the bind-monitor screen by finishing the held activity;
 * other header buttons keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class BindMonitorHeaderListener extends HeaderView.HeaderClickListener {

	final BindMonitorQuipMentActivity activity;

	BindMonitorHeaderListener(BindMonitorQuipMentActivity activity)
    {
		super();
		this.activity = activity;
    }

    @Override
	public void onLeftClick(View view)
    {
        activity.finish();
    }
}
