package com.velreNex.util;

import android.view.View;
import android.widget.Toast;

class ToastClickListener implements View.OnClickListener {
	final Toast toast;

	ToastClickListener(Toast toast) {
		this.toast = toast;
	}

	@Override
	public void onClick(View v) {
		toast.cancel();
	}
}
