/*
 * Click handler that starts ConsuMedicineEditActivity from the adapter's context with an intent
 * that carries no extras, so the edit screen receives no existing item.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.ConsuMedicineEditActivity;

/**
 * 消耗品添加按钮
 * 跳转到ConsuMedicineEditActivity进行新的消耗品添加操作
 */
class ConsuMedicineAddClickListener implements View.OnClickListener {
    final ConsuMedicineAdapter adapter;

    ConsuMedicineAddClickListener(ConsuMedicineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ConsuMedicineEditActivity.class);
        adapter.context.startActivity(intent);
    }
}
