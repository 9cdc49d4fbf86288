/*
 * Toggles a doctor's selection when a child row of the fragment's expandable list is tapped. It
 * keeps the row's isChecked flag and the host CircleAskAnswerDoctorActivity's doctors list in
 * step. The list is created on the first tap, held to at most three entries, and the adapter is
 * refreshed after each change.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.velreNex.activity.CircleAskAnswerDoctorActivity;
import com.velreNex.adapter.CircleDoctorsAdapter;
import com.velreNex.dao.Doctor;
import com.velreNex.util.DialogUtils;

import java.util.ArrayList;

/** listener for selecting doctor */
class AskAnswerDoctorChildClickListener implements
        ExpandableListView.OnChildClickListener {

    final CircleAskAnswerDoctorFragment fragment;

    AskAnswerDoctorChildClickListener(CircleAskAnswerDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
                                int groupPosition, int childPosition, long id) {
        // The group bean carries the doctors shown as that group's children, and childPosition
        // indexes into its doctors list.
        CircleDoctorsAdapter.DoctorAdapterBean item = (CircleDoctorsAdapter.DoctorAdapterBean) fragment.adapter.getGroup(groupPosition);

        // The host activity must be a CircleAskAnswerDoctorActivity or the cast throws; the null
        // check creates the shared list on first use.
        if(((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors == null) {
            ((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors = new ArrayList<Doctor>();
        }

        if(item.doctors.get(childPosition).isChecked == false) {
            // Cap check: with 3 (or more) already selected, a new pick shows a message and leaves
            // the row unchecked; with 2 selected the tap goes through and makes 3.
            if(((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors.size() == 3 || ((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors.size() > 3){
                DialogUtils.showMessage(fragment.context, "最多只能向三个医生提问");
                return false;
            }
            item.doctors.get(childPosition).isChecked = true;
            ((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors.add(item.doctors.get(childPosition));
            fragment.adapter.notifyDataSetChanged();
        }else {
            // delete doctor
            item.doctors.get(childPosition).isChecked = false;
            // Removal matches on usercode rather than object identity, so an equal doctor held as
            // a different object is still removed.
            for(int i=0 ;i < ((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors.size() ;i++) {
                Doctor doc = ((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors.get(i);
                if(doc.getUsercode().equals(item.doctors.get(childPosition).getUsercode())) {
                    ((CircleAskAnswerDoctorActivity) fragment.getActivity()).doctors.remove(doc);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
        // Returns false in every branch, so the click is not reported as consumed, including when
        // the cap blocks it.
        return false;
    }
}
