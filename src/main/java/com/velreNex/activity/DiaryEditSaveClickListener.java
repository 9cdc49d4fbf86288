/*
 * Saves the diary entry on click, but only after validateInput() approves the current input.
 */
package com.velreNex.activity;

import android.view.View;

class DiaryEditSaveClickListener implements View.OnClickListener {
    final DiaryEditActivity activity;

    DiaryEditSaveClickListener(DiaryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.validateInput()) {
            this.activity.saveValue();
        }

    }
}
