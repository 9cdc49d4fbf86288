package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Keeps only the newly checked radio button disabled. On each change it first enables every button
 * in buttonGroup, then disables the one whose id was just checked.
 */
class HealthRecordCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    HealthRecordCheckedChangeListener(CopdHealthLogFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The loop count comes from the group passed in, while the buttons enabled are the
        // fragment's buttonGroup children.
        for (int i = 0; i < group.getChildCount(); i++) {
            fragment.buttonGroup.getChildAt(i).setEnabled(true);
        }
        // The checked id is looked up in the view stored at construction, which must contain that
        // button.
        View checkView = view.findViewById(checkedId);
        checkView.setEnabled(false);
    }

    final CopdHealthLogFragment fragment;
    final View view;
}
