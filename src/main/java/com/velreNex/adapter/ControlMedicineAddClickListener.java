/*
 * Opens the same ConsuMedicineEditActivity as the consumables add button, here from the medicine
 * reminder adapter's context. The intent carries no extras.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.ConsuMedicineEditActivity;

/**
 * 控制药物添加按钮
 * 点击跳转到ConsuMedicineEditActivity进行新的药物添加
 */
class ControlMedicineAddClickListener implements View.OnClickListener {
    final ControlMedicineRemindAdapter adapter;

    ControlMedicineAddClickListener(ControlMedicineRemindAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ConsuMedicineEditActivity.class);
        adapter.context.startActivity(intent);
    }
}
