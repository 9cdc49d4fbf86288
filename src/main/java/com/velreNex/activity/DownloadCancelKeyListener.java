/*
 * Key listener for the download progress dialog that consumes the back key press while the dialog
 * is showing, so back cannot cancel the download.
 */
package com.velreNex.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DownloadCancelKeyListener implements DialogInterface.OnKeyListener {
	final UpdateClickListener2 owner;

	DownloadCancelKeyListener(UpdateClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && owner.activity.progressDialog != null
			&& owner.activity.progressDialog.isShowing();
	}
}
