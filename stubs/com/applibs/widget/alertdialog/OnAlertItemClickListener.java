// Stand-in for the in-house applibs alert view: told which button was tapped (-1 = cancel).
package com.applibs.widget.alertdialog;

public interface OnAlertItemClickListener {
	void onItemClick(Object alertView, int position);
}
