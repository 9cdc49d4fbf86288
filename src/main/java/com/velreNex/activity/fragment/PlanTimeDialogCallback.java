package com.velreNex.activity.fragment;

import android.content.DialogInterface;

import com.velreNex.view.SelectNumberDialog;

/**
 * 计划时间的点击回调
 */
class PlanTimeDialogCallback extends SelectNumberDialog.NumberSelectListener {

    /**
     * Reaches the fragment through the click listener that created this callback.
     */
    final PlanTimeClickListener clickListener;

    PlanTimeDialogCallback(PlanTimeClickListener planTimeClickListener) {
        clickListener = planTimeClickListener;
    }

    @Override
    public void onNumberSelected(DialogInterface dialog, int which, int hours) {
        // hours is the selected number. For hours = 3 the view shows "3小时" and planHours stores "3", so
        // the next open can parse it back.
        clickListener.fragment.planTimeView.setText(hours + "小时");
        clickListener.fragment.planHours = hours + "";
    }
}
