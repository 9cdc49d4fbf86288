/*
 * Closes the owning EditNoteActivity when the header's left button is tapped. Every other header
 * button keeps the base listener's behaviour.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.widget.HeaderView;

class EditNoteHeaderListener extends HeaderView.HeaderClickListener {

    final EditNoteActivity activity;

    EditNoteHeaderListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
