/*
 * After an answer result, closes the dialog and shows the next task fragment or, once all tests
 * are done, the task result dialog.
 */
package com.velreNex.widget;

import android.content.Context;
import android.view.View;

import com.velreNex.R;
import com.velreNex.activity.MyTaskActivity;
import com.velreNex.activity.fragment.MyTaskFragment;

class TaskResultNextListener implements View.OnClickListener {

    final Context context;
    final AnswerResultDialog dialog;

    TaskResultNextListener(AnswerResultDialog answerResultDialog, Context context) {
        this.dialog = answerResultDialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // context must be a MyTaskActivity; with 5 tests, selectedIndex 4 loads another fragment
        // and 5 opens the result dialog.
        if (((MyTaskActivity) context).selectedIndex < ((MyTaskActivity) context).tests.size()) {
            ((MyTaskActivity) context).fragmentManager.beginTransaction().replace(R.id.container_fl, new MyTaskFragment()).commit();
        } else {
            new MyTaskResultDialog(dialog.context).show();
        }
    }

}
