/*
 * Sends a tap on a doctor row's second action to the adapter's listener as onRefuse, with the
 * adapter's items and the row position fixed at construction.
 */
package com.velreNex.adapter;

import android.view.View;

class MyDoctorSecondActionClickListener implements View.OnClickListener {
    final MyDoctorAdapter adapter;
    final int position;

    MyDoctorSecondActionClickListener(MyDoctorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onRefuse(adapter.items, position);
    }
}
