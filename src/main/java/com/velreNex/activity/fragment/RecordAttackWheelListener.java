/*
 * Keeps pressTimesView in step with countWheel. On every wheel change, it shows the current item
 * plus one as text and stores the same number as the tag.
 */
package com.velreNex.activity.fragment;

import com.applibs.widget.spinnerwheel.AbstractWheel;

class RecordAttackWheelListener implements com.applibs.widget.spinnerwheel.OnWheelChangedListener {
    final RecordAttackFragment_new fragment;

    RecordAttackWheelListener(RecordAttackFragment_new fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // The int sum is computed before the string concatenation, so current item 4 shows "5",
        // not "41".
        fragment.pressTimesView.setText(fragment.countWheel.getCurrentItem() + 1 + "");
        // The tag holds the number as a boxed Integer, not as the displayed string.
        fragment.pressTimesView.setTag(fragment.countWheel.getCurrentItem() + 1);
    }
}
