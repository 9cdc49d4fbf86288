/*
 * Posts the note on the event bus as a NoteEvent if it is not empty, and closes the screen in
 * either case.
 */
package com.velreNex.activity;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.mode.NoteEvent;

import de.greenrobot.event.EventBus;

class EditNoteSaveListener implements View.OnClickListener {

    final EditNoteActivity activity;

    EditNoteSaveListener(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input made only of whitespace counts as empty and is not
        // posted.
        String note = activity.noteEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(note)) {
            EventBus.getDefault().post(new NoteEvent(note));
        }

        activity.finish();
    }
}
