/*
 * Keeps the first symptom checkbox mutually exclusive with all the others. It works on changes
 * delivered through onAuthorizedCheckedChanged of the AuthOnCheckedChangeListener base.
 */
package com.velreNex.activity.fragment;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velreNex.auth.AuthOnCheckedChangeListener;

class RecordDiseaseCheckedListener extends AuthOnCheckedChangeListener {

    final RecordDiseaseFragment fragment;

    RecordDiseaseCheckedListener(RecordDiseaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAuthorizedCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();

        // 第一项与其余各项互斥
        if (isChecked) {
            // symptomIds[0] and symptomBoxes[0] must refer to the same box. Checking it clears
            // every other box, and checking any other box clears it.
            if (id == fragment.symptomIds[0]) {
                for (CheckBox box : fragment.symptomBoxes) {
                    if (box.getId() != fragment.symptomIds[0]) box.setChecked(false);
                }
            } else {
                fragment.symptomBoxes[0].setChecked(false);
            }
        }
    }
}
