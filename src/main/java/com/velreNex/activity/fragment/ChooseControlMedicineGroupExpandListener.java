/*
 * Stores the index of the most recently expanded group in the fragment's groupIndex. Collapsing a
 * group does not reset it.
 */
package com.velreNex.activity.fragment;

import android.widget.ExpandableListView;

class ChooseControlMedicineGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final ChooseControlMedicineFragment fragment;

	ChooseControlMedicineGroupExpandListener(ChooseControlMedicineFragment chooseControlMedicineFragment) {
		fragment = chooseControlMedicineFragment;
	}

	public void onGroupExpand(int groupPosition) {
		fragment.groupIndex = groupPosition;
	}
}
