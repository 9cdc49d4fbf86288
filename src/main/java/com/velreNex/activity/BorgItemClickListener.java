/*
 * Handles a tap on one Borg item: its fixed index picks the matching score and tip strings, which
 * are stored on the activity before NavItemSelectedImpl is called.
 */
package com.velreNex.activity;

import android.view.View;

class BorgItemClickListener implements View.OnClickListener {

	final BorgActivity activity;
	final int index;
	
	BorgItemClickListener(BorgActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.brogScore = activity.socreStrings[index];
		activity.resultDescription = activity.tipItems[index];
		activity.NavItemSelectedImpl();
	}

}
