// Stand-in for the shizhefei ViewPagerIndicator library (text colour transition): selected and unselected tab text colours.
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor, unSelectColor;

    public OnTransitionTextListener setColorId(Context context, int selectColorRes, int unSelectColorRes) {
        selectColor = context.getResources().getColor(selectColorRes);
        unSelectColor = context.getResources().getColor(unSelectColorRes);
        return this;
    }

    public void apply(View tab, boolean selected) {
        if (tab instanceof TextView) {
            ((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
