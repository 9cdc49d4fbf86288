// Stand-in for the shizhefei ViewPagerIndicator library (com.shizhefei.view.indicator): a row of tabs with a sliding bar.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabs;
    private com.shizhefei.view.indicator.slidebar.ColorBar scrollBar;
    private com.shizhefei.view.indicator.transition.OnTransitionTextListener transition;
    private int position;
    private float offset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(com.shizhefei.view.indicator.slidebar.ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(com.shizhefei.view.indicator.transition.OnTransitionTextListener transition) {
        this.transition = transition;
        setCurrentItem(position, offset);
    }

    /** One tab per page, from the adapter; a tap shows that page. */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter, final ViewPager pager) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, tabs);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(pager.getCurrentItem(), 0);
    }

    /** position plus the fraction scrolled toward the next page. */
    void setCurrentItem(int position, float offset) {
        this.position = position;
        this.offset = offset;
        int selected = offset >= 0.5f ? position + 1 : position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == selected);
            if (transition != null) {
                transition.apply(tab, i == selected);
            }
        }
        if (selected < tabs.getChildCount()) {
            View tab = tabs.getChildAt(selected);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || position >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(position);
        float left = tab.getLeft(), right = tab.getRight();
        if (offset > 0 && position + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        scrollBar.draw(canvas, left, right, getHeight());
    }
}
