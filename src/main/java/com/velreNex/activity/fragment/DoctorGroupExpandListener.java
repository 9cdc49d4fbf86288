/*
 * Loads a group's doctors the first time that group is expanded in the doctor list, and records
 * the expanded group index on the fragment.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.velreNex.adapter.CircleDoctorsAdapter;

class DoctorGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	 final CircleAskAnswerDoctorFragment fragment;

	 DoctorGroupExpandListener(CircleAskAnswerDoctorFragment fragment) {
		 this.fragment = fragment;
	 }
	
	@Override
	public void onGroupExpand(int groupPosition) {
		fragment.groupIndex = groupPosition;
		// The bean's checked flag marks a group already requested, so collapsing and re-expanding
		// it does not call loadDoctors again.
		if(!((CircleDoctorsAdapter.DoctorAdapterBean)fragment.adapter.getGroup(groupPosition)).checked){
			((CircleDoctorsAdapter.DoctorAdapterBean)fragment.adapter.getGroup(groupPosition)).checked = true;
			// The loading view is shown before the load starts.
			fragment.loadingView.setVisibility(View.VISIBLE);
	
			CircleDoctorsAdapter.DoctorAdapterBean temp = (CircleDoctorsAdapter.DoctorAdapterBean) fragment.adapter.getGroup(groupPosition);
			
			fragment.loadDoctors(temp.groupName);
		}
	}
}
