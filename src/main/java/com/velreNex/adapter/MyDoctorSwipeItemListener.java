/*
 * Reacts to a swipe on a doctor row. Only when the doctor's connect state is 2 does it close the
 * row and report onOpen with the adapter's items and position; any other state does nothing.
 */
package com.velreNex.adapter;

import com.velreNex.dao.MyDoctor;
import com.velreNex.view.DragListViewItem1;

class MyDoctorSwipeItemListener extends DragListViewItem1.DragItemCallback {
    final MyDoctorAdapter adapter;
    final MyDoctor doctor;
    final MyDoctorAdapter.ViewHolder holder;
    final int position;

    MyDoctorSwipeItemListener(MyDoctorAdapter adapter, DragListViewItem1 itemView, MyDoctor doctor, MyDoctorAdapter.ViewHolder holder, int position) {
        // DragItemCallback is an inner class of DragListViewItem1, so this qualified super call
        // binds the callback to the given itemView.
        itemView.super();
        this.adapter = adapter;
        this.doctor = doctor;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSwipeAction() {
        if (doctor.getConnectstate() == 2) {
            ((DragListViewItem1)(holder.itemRoot)).close();
            adapter.listener.onOpen(adapter.items, position);
        }
    }
}
