/*
 * Toggles a tapped reason's checked flag and keeps the host activity's reasons list in step.
 * Checking a reason appends it to the list, and unchecking removes the matching entry.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.activity.PossibleReasonActivity;
import com.velreNex.dao.PossibleReason;

import java.util.Iterator;

class PossibleReasonItemClickListener implements AdapterView.OnItemClickListener {
    final PossibleReasonFragment fragment;

    PossibleReasonItemClickListener(PossibleReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PossibleReason possibleReason = fragment.adapter.getItem(position);
        int count = 0;
        // count ends as the 1-based place of the first reason for which compareWith returns 1, so
        // count - 1 is its index. Example: a match at the third element gives count 3, and index 2
        // is removed.
        Iterator<PossibleReason> iterator = ((PossibleReasonActivity)fragment.getActivity()).reasons.iterator();
        while (iterator.hasNext()) {
            PossibleReason reason = iterator.next();
            count++;
            if (possibleReason.compareWith(reason) == 1) {
                break;
            }
        }
        // The branch is chosen by the item's own checked flag, not by whether the search found a
        // match.
        if (possibleReason.checked) {
            possibleReason.checked = false;
            ((PossibleReasonActivity)fragment.getActivity()).reasons.remove(count - 1);
        } else {
            possibleReason.checked = true;
            ((PossibleReasonActivity)fragment.getActivity()).reasons.add(possibleReason);
        }
        // The list redraws so that the changed checked flag shows.
        fragment.adapter.notifyDataSetChanged();
    }
}
