/*
 * Blocks the back key on the update progress dialog: returning true on a back key-down swallows
 * it, but only while that dialog exists and is showing; any other key passes through.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ChooseLoginKeyListener implements DialogInterface.OnKeyListener {

	final ChooseLoginUpdateListener updateListener;
	
	ChooseLoginKeyListener(ChooseLoginUpdateListener updateListener) {
		this.updateListener = updateListener;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
				&& updateListener.activity.progressDialog != null && updateListener.activity.progressDialog.isShowing();
	}

}
