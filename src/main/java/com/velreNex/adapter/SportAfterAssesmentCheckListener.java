/*
 * Keeps the post-exercise assessment selection consistent. An item with severe 0 acts as an
 * exclusive choice, while the other items can be combined with each other but not with it.
 */
package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.SportAfterAssesment;

class SportAfterAssesmentCheckListener implements View.OnClickListener {

    private final SportAfterAssesment                  assesment;

    private final SportAfterAssmentAdapter.SportAfterAssmentViewHolder holder;

    private final SportAfterAssmentAdapter adapter;

    SportAfterAssesmentCheckListener(final SportAfterAssmentAdapter sportAfterAssmentAdapter,
                                     final SportAfterAssesment assesment2,
                                     final SportAfterAssmentAdapter.SportAfterAssmentViewHolder holder2) {
        this.adapter = sportAfterAssmentAdapter;
        this.assesment = assesment2;
        this.holder = holder2;
    }

    @Override
    public void onClick(final View v) {
        // Picking a severe-0 item unchecks every item, empties the selection and leaves only this
        // item selected and checked. For example, with A (severe 2) checked, tapping C (severe 0)
        // leaves just C.
        if (assesment.getSevere() == 0) {
            for (SportAfterAssesment assessment : adapter.items) {
                assessment.setIschecked(false);
                adapter.selectedAssessments.clear();
            }
            if (!adapter.selectedAssessments.contains(assesment)) {
                adapter.selectedAssessments.add(assesment);
            }
            assesment.setIschecked(true);
            adapter.notifyDataSetChanged();
        } else {
            for (SportAfterAssesment assessment : adapter.items) {
                if (assessment.getSevere() == 0) {
                    // Severe-0 items are unchecked here and leave selectedAssessments.
                    assessment.setIschecked(false);
                    adapter.selectedAssessments.remove(assessment);
                }
            }
            // Toggles the tapped item. The selection list is updated from the state before the
            // flip, and the box is set directly as well as through the refresh.
            if (assesment.ischecked()) {
                adapter.selectedAssessments.remove(assesment);
            } else {
                adapter.selectedAssessments.add(assesment);
            }
            assesment.setIschecked(!assesment.ischecked());
            holder.checkBox.setChecked(assesment.ischecked());
            adapter.notifyDataSetChanged();
        }
    }
}
