/*
 * Toggles a drug's checked flag when its row in the drug-class expandable list is clicked. It
 * keeps the host MyAcuteDrugSelectActivity's selectedDrugs list in step with that flag.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.velreNex.activity.MyAcuteDrugSelectActivity;
import com.velreNex.dao.DrugClassify;

class MyAcuteDrugChildClickListener implements ExpandableListView.OnChildClickListener {
    final MyAcuteDrugSelectFragment fragment;

    MyAcuteDrugChildClickListener(MyAcuteDrugSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView elv, View v, int groupPosition, int childPosition, long id) {
        // The group is the drug class and the child index picks the drug inside it. The fragment's
        // activity must be a MyAcuteDrugSelectActivity for the casts below.
        DrugClassify.DrugItem drugItem = ((DrugClassify) fragment.adapter.getGroup(groupPosition)).getDrugs().get(childPosition);
        if (!drugItem.checked) {
            drugItem.checked = true;
            ((MyAcuteDrugSelectActivity) fragment.getActivity()).selectedDrugs.add(drugItem);
        } else {
            drugItem.checked = false;
            ((MyAcuteDrugSelectActivity) fragment.getActivity()).selectedDrugs.remove(drugItem);
        }
        // Redraws the rows so the new checked state shows. Returning false leaves the click
        // unconsumed.
        fragment.adapter.notifyDataSetChanged();
        return false;
    }
}
