/*
 * Routes a header back tap to CatTestActivity.goBack rather than finishing the screen directly.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class CatTestBackListener extends HeaderView.HeaderClickListener {
	final CatTestActivity activity;
	CatTestBackListener(CatTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderClick(View view) {
		activity.goBack();
	}

}
