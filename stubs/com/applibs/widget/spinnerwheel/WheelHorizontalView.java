// Stand-in for the in-house applibs spinner wheel: horizontal wheel.
package com.applibs.widget.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelHorizontalView extends AbstractWheel {
	public WheelHorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs, HORIZONTAL);
	}
}
