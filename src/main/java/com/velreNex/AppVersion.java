/*
 * Wraps one ProgressDialog created for the given context at construction; each call to show
 * displays that same dialog.
 */
package com.velreNex;

import android.content.Context;

import com.velreNex.widget.ProgressDialog;

public class AppVersion {

	private Context context;
	private ProgressDialog progressDialog;

	public AppVersion(Context context) {
		this.context = context;
		progressDialog = ProgressDialog.create(context);
	}

	public void show() {
		progressDialog.show();
	}

}
