/*
 * Click listener holding a BreakRelativeLayout; its onClick has an empty body, so clicks do
 * nothing.
 */
package com.velreNex.widget;

import android.view.View;

class BreakClickListener implements View.OnClickListener {
	final BreakRelativeLayout layout;
	
	BreakClickListener(BreakRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
	}

}
