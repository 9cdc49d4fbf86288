// Stand-in for the in-house applibs spinner wheel: vertical wheel.
package com.applibs.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelVerticalView extends AbstractWheel {
	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs, VERTICAL);
	}
}
