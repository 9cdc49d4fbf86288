/*
 * Keeps the checked tab of HealthFileActivity's radio group disabled: on each change it enables
 * every tab, then disables the one just checked.
 */
package com.velreNex.activity;

import android.widget.RadioGroup;

class HealthFileCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HealthFileActivity activity;

    HealthFileCheckedListener(HealthFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        for (int i = 0; i < group.getChildCount(); i++) {
            activity.tabGroup.getChildAt(i).setEnabled(true);
        }
        // Disabling after the loop matters, because the loop would otherwise re-enable the checked
        // tab.
        activity.findViewById(checkedId)
                .setEnabled(false);
    }
}
