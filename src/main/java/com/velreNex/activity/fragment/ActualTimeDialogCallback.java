package com.velreNex.activity.fragment;

import android.content.DialogInterface;

import com.velreNex.view.SelectNumberDialog;

/**
 * 实际的点击回调
 */
class ActualTimeDialogCallback extends SelectNumberDialog.NumberSelectListener {

    /**
     * Reaches the fragment through the click listener that created this callback.
     */
    final ActualTimeClickListener clickListener;

    ActualTimeDialogCallback(ActualTimeClickListener actualTimeClickListener) {
        clickListener = actualTimeClickListener;
    }

    @Override
    public void onNumberSelected(DialogInterface dialog, int which, int hours) {
        // hours is the selected number. For hours = 3 the view shows "3小时" and realHours stores "3", so
        // the next open can parse it back.
        clickListener.fragment.realTimeView.setText(hours + "小时");
        clickListener.fragment.realHours = hours + "";
    }
}
