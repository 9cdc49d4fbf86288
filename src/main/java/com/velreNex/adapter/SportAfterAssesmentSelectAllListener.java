/*
 * Makes the tapped assessment the only checked one among items whose type is not 4, and leaves
 * type-4 items as they were.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.SportAfterAssesment;

class SportAfterAssesmentSelectAllListener implements View.OnClickListener {

    private final SportAfterAssesment       assesment;

    private final SportAfterAssmentAdapter adapter;

    SportAfterAssesmentSelectAllListener(final SportAfterAssmentAdapter sportAfterAssmentAdapter,
                                         final SportAfterAssesment assesment2) {
        this.adapter = sportAfterAssmentAdapter;
        this.assesment = assesment2;
    }

    @Override
    public void onClick(final View v) {
        for (SportAfterAssesment assessment : adapter.items) {
            if (assessment.getType() != 4) {
                assessment.setIschecked(false);
                // Only the unchecked item leaves the selection; type-4 selections are kept.
                adapter.selectedAssessments.remove(assessment);
            }
        }
        // If the tapped item is itself not type 4, the loop removed it and it is added back here,
        // so the selection holds it exactly once.
        assesment.setIschecked(true);
        if (!adapter.selectedAssessments.contains(assesment)) {
            adapter.selectedAssessments.add(assesment);
        }
        adapter.notifyDataSetChanged();
    }
}
