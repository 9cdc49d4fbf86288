/*
 * Passes a tap to the adapter's listener as onAccept, with the adapter's items and the row
 * position; the listener must be set before any click, since it is called without a check.
 */
package com.velreNex.adapter;

import android.view.View;

class MyDoctorItemClickListener implements View.OnClickListener {
    final MyDoctorAdapter adapter;
    final int position;

    MyDoctorItemClickListener(MyDoctorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAccept(adapter.items, position);
    }
}
