/*
 * Acts on a tap on a prescribed-medication row according to the adapter's mode. Mode 0 opens the
 * edit screen for that medication, and mode 1 leads toward connecting a measuring device for it.
 * Other modes do nothing.
 */
package com.velreNex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.ConnectEquipmentActivity;
import com.velreNex.activity.EditPrescribedMedicationActivity;
import com.velreNex.activity.OpenBluetoothActivity;
import com.velreNex.dao.Medicine;
import com.velreNex.mode.PrescribedMedication;
import com.velreNex.util.DialogUtils;

class PrescribedMedicationClickListener implements View.OnClickListener {

    private final PrescribedMedicationAdapter adapter;

    private final int                         position;

    private final PrescribedMedication          medicine;

    PrescribedMedicationClickListener(final PrescribedMedicationAdapter adapter, final int position,
                                      final PrescribedMedication medicine2) {
        this.adapter = adapter;
        this.position = position;
        this.medicine = medicine2;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.mode == 0) {
            System.out.print("点击" + position);
            Intent intent = new Intent(adapter.context6, EditPrescribedMedicationActivity.class);
            // The edit screen receives a Medicine built from the row's unit and name fields,
            // flagged as not newly added, with the row's code passed separately.
            Medicine medicine = new Medicine();
            medicine.setDrugunitcode(this.medicine.getDrugUnitCode());
            medicine.setMedicinename(this.medicine.getMedicineName());
            medicine.setMedicinecode(this.medicine.getMedicineCode());
            medicine.setDrugunitname(this.medicine.getDrugUnitName());
            intent.putExtra(EditPrescribedMedicationActivity.medicineExtra, medicine);
            intent.putExtra(EditPrescribedMedicationActivity.newAddExtra, false);
            intent.putExtra(EditPrescribedMedicationActivity.codeExtra, this.medicine.getCode());
            adapter.context6.startActivity(intent);
        } else if (1 == adapter.mode) {
            // Without a Bluetooth adapter only a message is shown, and the current screen stays
            // open.
            if (adapter.bluetoothAdapter == null) {
                DialogUtils.showMessageRes(adapter.context6, R.string.toast_no_bluetooth);
            } else {
                Intent intent = null;
                // If Bluetooth is off, the user is first sent to the screen that turns it on;
                // otherwise the user goes straight to device connection.
                if (!adapter.bluetoothAdapter.isEnabled()) {
                    intent = new Intent(adapter.context6, OpenBluetoothActivity.class);
                } else {
                    intent = new Intent(adapter.context6, ConnectEquipmentActivity.class);
                }
                if (intent != null) {
                    adapter.context6.startActivity(intent);
                }
                // The medicine code goes into the application-wide equipment data for the
                // following screens. The current screen is then finished, which requires context6
                // to be an Activity.
                FeeDoctorApplication.getEquipmentData().setMedicinecode(medicine.getMedicineCode());
                ((Activity) adapter.context6).finish();
            }
        }
    }
}
