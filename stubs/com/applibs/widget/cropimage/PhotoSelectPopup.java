// Stand-in for the in-house applibs library: the same photo source popup as PhotoPopupWindow.
package com.applibs.widget.cropimage;

import android.app.Activity;
import android.view.View;

public class PhotoSelectPopup extends PhotoPopupWindow {
	public PhotoSelectPopup(Activity activity, View.OnClickListener listener) {
		super(activity, listener);
	}
}
