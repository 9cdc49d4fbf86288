/*
 * Shows the text cursor in the night PEF field when that field is clicked, matching
 * RecordDiseaseFocusListener's handling of the morning field.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class RecordDiseaseFocusListener2 implements View.OnClickListener {

    final RecordDiseaseFragment fragment;

    RecordDiseaseFocusListener2(RecordDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nightEdit.setCursorVisible(true);
    }

}
