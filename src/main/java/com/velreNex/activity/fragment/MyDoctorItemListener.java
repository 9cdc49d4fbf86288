/*
 * Routes the doctor row actions from MyDoctorAdapter to MyDoctorFragment. Accept, refuse and
 * remove first record an action code (1, 2 or 3), the list and the row position on the fragment,
 * and then start the matching request. This way the fragment holds which action, list and row the
 * pending request refers to. Open starts the detail screen for result instead.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;

import com.velreNex.activity.MyDoctorDetialActivity;
import com.velreNex.adapter.MyDoctorAdapter;
import com.velreNex.dao.MyDoctor;

import java.util.List;

class MyDoctorItemListener extends MyDoctorAdapter.DoctorActionListener {
    final MyDoctorFragment fragment;

    MyDoctorItemListener(MyDoctorFragment fragment, MyDoctorAdapter adapter) {
        // DoctorActionListener is an inner class of MyDoctorAdapter, so constructing it needs an
        // enclosing adapter instance, given through the adapter.super() form.
        adapter.super();
        this.fragment = fragment;
    }

    @Override
    public void onAccept(List<MyDoctor> doctors, int position) {
        fragment.actionType = 1;
        fragment.doctors = doctors;
        fragment.position = position;
        // Accept and refuse call the same connectDoctor method and differ only in its second
        // argument: 1 for accept, 0 for refuse.
        fragment.connectDoctor(doctors.get(position).getDoctoruserid(), 1);
    }

    @Override
    public void onRefuse(List<MyDoctor> doctors, int position) {
        fragment.actionType = 2;
        fragment.doctors = doctors;
        fragment.position = position;
        fragment.connectDoctor(doctors.get(position).getDoctoruserid(), 0);
    }

    @Override
    public void onRemove(List<MyDoctor> doctors, int position) {
        fragment.actionType = 3;
        fragment.doctors = doctors;
        fragment.position = position;
        // Remove uses deleteDoctor instead of connectDoctor, marked by actionType 3.
        fragment.deleteDoctor(doctors.get(position).getDoctoruserid());
    }

    @Override
    public void onOpen(List<MyDoctor> doctors, int position) {
        Intent intent = new Intent(fragment.context, MyDoctorDetialActivity.class);
        intent.putExtra("item", doctors.get(position));
        // Unlike the other three actions, opening leaves actionType, doctors and position
        // untouched, and the detail screen answers under request code 1.
        fragment.startActivityForResult(intent, 1);
    }
}
