/*
 * Closes the birthday edit screen when the header's left button is tapped, by finishing its
 * activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditBirthdayBackListener extends HeaderView.HeaderClickListener {
    final EditBirthdayActivity activity;

    EditBirthdayBackListener(EditBirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        this.activity.finish();
    }
}
