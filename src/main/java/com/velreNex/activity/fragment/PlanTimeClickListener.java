/*
 * Opens a number-picker dialog for the planned time, preselecting the fragment's planHours.
 * Confirming passes the choice to PlanTimeDialogCallback, which updates the fragment.
 */
package com.velreNex.activity.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.view.SelectNumberDialog;

/**
 * 计划时间的点击回调
 */
class PlanTimeClickListener implements View.OnClickListener {

    final EveryOxygenFragment fragment;

    PlanTimeClickListener(EveryOxygenFragment everyOxygenFragment) {
        fragment = everyOxygenFragment;
    }

    @Override
    public void onClick(View view) {
        SelectNumberDialog.Builder builder = new SelectNumberDialog.Builder(fragment.context);
        builder.setTitle("计划时间");
        if (!TextUtils.isEmpty(fragment.planHours)) {
            // planHours must be plain digits, or Integer.parseInt throws. An empty or null value
            // skips preselection.
            builder.setSelectedNumber(Integer.parseInt(fragment.planHours.toString()));
        }
        builder.setPositiveButton("确定", new PlanTimeDialogCallback(this));
        builder.setNegativeButton("取消");
        builder.create().show();
    }
}
