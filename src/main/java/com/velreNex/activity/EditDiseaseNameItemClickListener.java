/*
 * Toggles a tapped disease's checked state and keeps the activity's selected list in step with it:
 * checking adds the disease, and unchecking removes the entry with the same disease code.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.Disease;

class EditDiseaseNameItemClickListener implements AdapterView.OnItemClickListener {

    final EditDiseaseNameActivity activity;

    EditDiseaseNameItemClickListener(EditDiseaseNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {
        Disease disease = activity.diseaseAdapter.getItem(position);
        if (disease.isChecked()) {
            for (int i = 0; i < activity.diseases.size(); i++) {
                // The match is by code rather than by object identity, so an entry with the same
                // code is removed even if it is a different object. Only the first match is
                // removed.
                if (disease.getDiseasecode().equals(activity.diseases.get(i).getDiseasecode())) {
                    activity.diseases.remove(i);
                    break;
                }
            }
            disease.setChecked(false);
        } else {
            activity.diseases.add(disease);
            disease.setChecked(true);
        }
        // Redraws the list so each row's check mark shows the new state.
        activity.diseaseAdapter.notifyDataSetChanged();
    }
}
