/*
 * Exit click for LungFucationActivity. It finishes the first activity in the shared static
 * activityStack, empties the stack, then finishes this activity.
 */
package com.velreNex.activity;

import android.view.View;

class LungFunctionExitListener implements View.OnClickListener {
    final LungFucationActivity activity;

    LungFunctionExitListener(LungFucationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // activityStack must hold at least one entry; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        LungFucationActivity.activityStack.get(0).finish();
        LungFucationActivity.activityStack.clear();
        activity.finish();
    }

}
