/*
 * On a tap, reports onRemove with the adapter's items and this row's position, then closes the
 * row's DragListViewItem1. holder.itemRoot must be a DragListViewItem1, or the cast throws.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.view.DragListViewItem1;

class MyDoctorRemoveClickListener implements View.OnClickListener {
    final MyDoctorAdapter adapter;
    final int position;
    final MyDoctorAdapter.ViewHolder holder;

    MyDoctorRemoveClickListener(MyDoctorAdapter adapter, int position, MyDoctorAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRemove(adapter.items, position);
        ((DragListViewItem1)(holder.itemRoot)).close();
    }
}
