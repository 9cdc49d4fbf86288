/*
 * Records the position of the most recently expanded drug group in the fragment's groupIndex,
 * overwriting any earlier value.
 */
package com.velreNex.activity.fragment;

import android.widget.ExpandableListView;

class MyAcuteDrugGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final MyAcuteDrugSelectFragment fragment;

    MyAcuteDrugGroupExpandListener(MyAcuteDrugSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        fragment.groupIndex = groupPosition;
    }
}
