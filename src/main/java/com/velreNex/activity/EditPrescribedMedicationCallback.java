/*
 * Dialog callback: confirming calls deleteMedication on the activity, and cancelling does nothing.
 */
package com.velreNex.activity;

import com.velreNex.util.DialogUtils;

class EditPrescribedMedicationCallback implements DialogUtils.Callback {

    final EditPrescribedMedicationActivity activity;

    EditPrescribedMedicationCallback(EditPrescribedMedicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Object result) {
        // The result is cast to Void, so the dialog must pass null here; any other object throws
        // ClassCastException.
        ignoreResult((Void) result);
    }

    @Override
    public void onConfirm(Object result) {
        // The same cast applies here, and the value is unused because deleteMedication takes no
        // argument.
        reloadMedications((Void) result);
    }

    public void reloadMedications(Void data) {
        activity.deleteMedication();
    }

    public void ignoreResult(Void data) {}
}
