package com.velreNex.activity.fragment;

import com.applibs.widget.spinnerwheel.AbstractWheel;

class RecordAttackWheelListener implements com.applibs.widget.spinnerwheel.f {
    final RecordAttackFragment fragment;

    RecordAttackWheelListener(RecordAttackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(AbstractWheel wheel, int oldValue, int newValue) {
        // Wheel items count from 0, so item 0 shows "1". The tag holds the same value as an
        // Integer.
        fragment.pressTimesTv.setText(fragment.countWheel.getCurrentItem() + 1 + "");
        fragment.pressTimesTv.setTag(fragment.countWheel.getCurrentItem() + 1);
    }
}
