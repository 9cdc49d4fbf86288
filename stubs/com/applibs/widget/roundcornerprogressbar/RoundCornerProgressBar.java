// Stand-in for the in-house applibs library: rounded progress bar (declared by the detection
// result screen).
package com.applibs.widget.roundcornerprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
	public RoundCornerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
