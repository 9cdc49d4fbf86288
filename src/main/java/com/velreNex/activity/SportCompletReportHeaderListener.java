/*
 * Finishes SportCommpletReport when the header's left button is pressed. It holds no state beyond
 * that reference.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class SportCompletReportHeaderListener extends HeaderView.HeaderClickListener {
	final SportCommpletReport sportCommpletReport;
	SportCompletReportHeaderListener(SportCommpletReport sportCommpletReport){
		this.sportCommpletReport=sportCommpletReport;
	}
	@Override
	public void onLeftClick(View v) {
		sportCommpletReport.finish();
	}

}
