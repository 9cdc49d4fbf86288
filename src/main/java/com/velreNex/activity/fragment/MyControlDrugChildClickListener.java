/*
 * Toggles a drug's checked flag when its row is clicked in the control-drug expandable list. It
 * adds the drug to, or removes it from, the host MyControlDrugSelectActivity's selectedDrugs, so
 * the flag and the list stay in step.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.velreNex.activity.MyControlDrugSelectActivity;
import com.velreNex.dao.DrugClassify;

class MyControlDrugChildClickListener implements ExpandableListView.OnChildClickListener {
    final MyControlDrugSelectFragment fragment;

    MyControlDrugChildClickListener(MyControlDrugSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groupPosition picks the drug class and childPosition picks the drug within it. The host
        // activity must be a MyControlDrugSelectActivity.
        DrugClassify.DrugItem drugItem = ((DrugClassify) fragment.adapter.getGroup(groupPosition)).getDrugs().get(childPosition);
        if (!drugItem.checked) {
            drugItem.checked = true;
            ((MyControlDrugSelectActivity) fragment.getActivity()).selectedDrugs.add(drugItem);
        } else {
            drugItem.checked = false;
            ((MyControlDrugSelectActivity) fragment.getActivity()).selectedDrugs.remove(drugItem);
        }
        // Redraws the rows to show the new state. Returning false leaves the click unconsumed.
        fragment.adapter.notifyDataSetChanged();
        return false;
    }
}
