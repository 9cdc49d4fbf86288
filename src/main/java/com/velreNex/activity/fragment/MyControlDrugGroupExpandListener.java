/*
 * Stores the position of the last group expanded in the control-drug list in the fragment's
 * expandIndex, replacing any earlier value.
 */
package com.velreNex.activity.fragment;

import android.widget.ExpandableListView;

class MyControlDrugGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final MyControlDrugSelectFragment fragment;

    MyControlDrugGroupExpandListener(MyControlDrugSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        fragment.expandIndex = groupPosition;
    }
}
