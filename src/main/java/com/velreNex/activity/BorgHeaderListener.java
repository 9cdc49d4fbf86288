/*
 * Passes the header's left-button tap to BorgActivity.exitPage, leaving the exit steps to the
 * activity rather than finishing here.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class BorgHeaderListener extends HeaderView.HeaderClickListener {

    final BorgActivity activity;

    BorgHeaderListener(BorgActivity borgActivity)
    {
        super();
        activity = borgActivity;
    }

    @Override
	public void onLeftClick(View view)
    {
        activity.exitPage();
    }
}
