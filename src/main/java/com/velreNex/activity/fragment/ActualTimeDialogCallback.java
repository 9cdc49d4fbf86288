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

    ActualTimeDialogCallback(ActualTimeClickListener actualtimeclicklistener) {
        clickListener = actualtimeclicklistener;
    }

    @Override
    public void onNumberSelected(DialogInterface dialoginterface, int i, int j) {
        // j is the selected number. For j = 3 the view shows "3小时" and realHours stores "3", so
        // the next open can parse it back.
        clickListener.fragment.realTimeView.setText(j + "小时");
        clickListener.fragment.realHours = j + "";
    }
}
