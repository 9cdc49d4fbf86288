// Stand-in for the shizhefei ViewPagerIndicator library (colour bar): the bar under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** Fixed bar width; by default the bar is as wide as the tab. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void draw(Canvas canvas, float left, float right, int bottom) {
        if (width > 0) {
            float centre = (left + right) / 2;
            left = centre - width / 2f;
            right = centre + width / 2f;
        }
        canvas.drawRect(left, bottom - height, right, bottom, paint);
    }
}
