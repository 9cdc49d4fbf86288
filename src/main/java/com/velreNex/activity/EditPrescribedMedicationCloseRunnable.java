/*
 * Finishes EditPrescribedMedicationActivity when run. It keeps the activity reference until the
 * runnable itself is released.
 */
package com.velreNex.activity;

class EditPrescribedMedicationCloseRunnable implements Runnable {

	final EditPrescribedMedicationActivity activity;
	
	EditPrescribedMedicationCloseRunnable(EditPrescribedMedicationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.finish();
	}
}
