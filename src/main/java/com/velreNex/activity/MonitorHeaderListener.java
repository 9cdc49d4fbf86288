/*
 * Header callback for MearMonitorQuipMentActivity whose left button finishes the activity; other
 * header buttons keep the base behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class MonitorHeaderListener extends HeaderView.HeaderClickListener {
	final MearMonitorQuipMentActivity activity;

	MonitorHeaderListener(MearMonitorQuipMentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick(View v) {
		activity.finish();
	}
}
