/*
 * Finishes EditPrescribedMedicationActivity when run, doing exactly what
 * EditPrescribedMedicationCloseRunnable does despite the different name.
 */
package com.velreNex.activity;

class EditPrescribedMedicationDismissRunnable implements Runnable {

    final EditPrescribedMedicationActivity activity;

    EditPrescribedMedicationDismissRunnable(EditPrescribedMedicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
