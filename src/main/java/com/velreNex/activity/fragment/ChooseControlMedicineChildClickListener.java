/*
 * Toggles a drug's checked mark when its row in the expandable drug list is tapped, then redraws
 * the list. The host activity's selectedDrugs list is kept in step with the mark.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.velreNex.activity.MyControlDrugSelectActivity;
import com.velreNex.dao.DrugClassify;

class ChooseControlMedicineChildClickListener implements ExpandableListView.OnChildClickListener {

	final ChooseControlMedicineFragment fragment;

	ChooseControlMedicineChildClickListener(ChooseControlMedicineFragment chooseControlMedicineFragment) {
		fragment = chooseControlMedicineFragment;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The drug is found through the adapter's group at groupPosition, then that group's drug
		// list at childPosition.
		DrugClassify.DrugItem item = ((DrugClassify) fragment.adapter.getGroup(groupPosition)).getDrugs().get(childPosition);
		// Toggles the item and keeps the activity's selectedDrugs in step with item.checked. The
		// host activity must be MyControlDrugSelectActivity.
		if(!item.checked) {
			item.checked = true;
			((MyControlDrugSelectActivity) fragment.getActivity()).selectedDrugs.add(item);
		}else{
			item.checked = false;
			((MyControlDrugSelectActivity) fragment.getActivity()).selectedDrugs.remove(item);
		}
		// Redrawing the rows makes the visible check marks match item.checked.
		fragment.adapter.notifyDataSetChanged();
		// Returning false leaves the click unconsumed, so ExpandableListView's own child-click
		// handling still runs.
		return false;
	}
}
