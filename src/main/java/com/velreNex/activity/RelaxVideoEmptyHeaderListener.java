/*
 * Gives the relax video header a callback whose five methods all have empty bodies, so tab, title,
 * back, help and right taps are ignored while it is installed.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class RelaxVideoEmptyHeaderListener implements HeaderView.HeaderClickCallback {

	RelaxVideoEmptyHeaderListener(final RelaxVideoPlayActivity activity) {
		this.activity = activity;
	}

	final RelaxVideoPlayActivity activity;

	@Override
	public void onTabSelected(int i) {

	}

	@Override
	public void onTitleClick(View v) {

	}

	@Override
	public void onBackClick(View v) {

	}

	@Override
	public void onHelpClick(View v) {

	}

	@Override
	public void onRightClick(View v) {

	}
}
