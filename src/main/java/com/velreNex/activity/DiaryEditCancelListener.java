/*
 * Leaves the diary edit screen from the header's left button, hiding the soft keyboard first.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

class DiaryEditCancelListener extends HeaderView.HeaderClickListener {
    final DiaryEditActivity activity;

    DiaryEditCancelListener(DiaryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        // The keyboard is hidden while the activity is still alive, so it does not stay open after
        // the screen closes.
        AppUtils.hideSoftInput(this.activity);
        this.activity.finish();
    }
}
