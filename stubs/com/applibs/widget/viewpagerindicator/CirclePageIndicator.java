// Stand-in for the in-house applibs library: page indicator dots (declared by the welcome screens).
package com.applibs.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
