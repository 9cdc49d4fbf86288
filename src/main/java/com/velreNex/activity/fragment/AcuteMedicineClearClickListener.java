/*
 * Handles the tap that clears the chosen acute medicines. It sets the two remission backgrounds
 * the opposite way from AcuteMedicineClickListener, empties the adapter's items and the fragment's
 * chosenMedicines, and redraws the list.
 */
package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.R;

class AcuteMedicineClearClickListener implements View.OnClickListener {
    final RecordAttackFragment1 fragment;

    AcuteMedicineClearClickListener(RecordAttackFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.haveRemitTv.setBackgroundResource(R.drawable.acute_nohave);
        fragment.noRemitTv.setBackgroundResource(R.drawable.acute_have);
        // The null checks let this tap run safely before any medicine was ever picked.
        // notifyDataSetChanged follows the clear so that the list view redraws.
        if (fragment.medicineAdapter.getItems() != null) {
            fragment.medicineAdapter.getItems().clear();
            fragment.medicineAdapter.notifyDataSetChanged();
        }
        if (fragment.chosenMedicines != null) {
            fragment.chosenMedicines.clear();
        }
    }
}
