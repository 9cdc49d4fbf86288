/*
 * Shows the text cursor in the morning PEF field when that field is clicked.
 * RecordDiseaseFocusListener2 does the same for the night field.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class RecordDiseaseFocusListener implements View.OnClickListener {

    final RecordDiseaseFragment fragment;

    RecordDiseaseFocusListener(RecordDiseaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.morningEdit.setCursorVisible(true);
    }

}
