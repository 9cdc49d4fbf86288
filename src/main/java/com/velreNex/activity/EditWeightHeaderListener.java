/*
 * When the header's left button is tapped, hides the soft keyboard and then closes
 * EditWeightActivity. Every other header button keeps the base listener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;

class EditWeightHeaderListener extends HeaderView.HeaderClickListener {

    final EditWeightActivity activity;

    EditWeightHeaderListener(EditWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        AppUtils.hideSoftInput(activity);
        activity.finish();
    }
}
