/*
 * Opens a number-picker dialog for the actual time, preselected from the fragment's realHours
 * string. Confirming hands the choice to ActualTimeDialogCallback, which writes it back to the
 * fragment.
 */
package com.velreNex.activity.fragment;

import android.text.TextUtils;
import android.view.View;

import com.velreNex.view.SelectNumberDialog;

/**
 * 实际的点击回调
 */
class ActualTimeClickListener implements View.OnClickListener {

    final EveryOxygenFragment fragment;

    ActualTimeClickListener(EveryOxygenFragment everyOxygenFragment) {
        fragment = everyOxygenFragment;
    }

    @Override
    public void onClick(View view) {
        SelectNumberDialog.Builder builder = new SelectNumberDialog.Builder(fragment.context);
        builder.setTitle("实际时间");
        if (!TextUtils.isEmpty(fragment.realHours)) {
            // realHours must hold plain digits, or Integer.parseInt throws. An empty or null value
            // skips preselection.
            builder.setSelectedNumber(Integer.parseInt(fragment.realHours.toString()));
        }
        builder.setPositiveButton("确定", new ActualTimeDialogCallback(this));
        builder.setNegativeButton("取消");
        builder.create().show();
    }
}
