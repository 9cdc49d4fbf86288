/*
 * Closes the share popup when a finger lifts above the panel's top edge, comparing the event's Y
 * with the panel's top, and consumes every touch on the content view.
 */
package com.velreNex.share;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

class TouchDismissListener implements View.OnTouchListener {
	final SharePopup sharePopup;

	TouchDismissListener(final SharePopup sharePopup,
			final LinearLayout pLayout, final PopupWindow pPopupWindow) {
		this.sharePopup = sharePopup;
		layout = pLayout;
		window = pPopupWindow;
	}

	@Override
	public boolean onTouch(View pV, MotionEvent pEvent) {
		int top = layout.getTop();
		int y = (int) pEvent.getY();
		if (pEvent.getAction() == MotionEvent.ACTION_UP && y < top)
			window.dismiss();
		return true;
	}

	final LinearLayout layout;
	final PopupWindow window;

}
