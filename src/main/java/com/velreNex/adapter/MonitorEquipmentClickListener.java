/*
 * Routes a tap on a monitoring-equipment row to the next screen and stores the tapped equipment in
 * FeeDoctorApplication for that screen. Equipment without monitor medicine opens
 * InstructionActivity. Bound equipment needs Bluetooth: it opens OpenBluetoothActivity when the
 * adapter is off and ConnectEquipmentActivity when it is on. Unbound equipment opens
 * PrescribedMedicationListActivity.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.ConnectEquipmentActivity;
import com.velreNex.activity.InstructionActivity;
import com.velreNex.activity.OpenBluetoothActivity;
import com.velreNex.activity.PrescribedMedicationListActivity;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.util.DialogUtils;

class MonitorEquipmentClickListener implements View.OnClickListener {
    final MonitoringEquipmentListAdapter adapter;
    final MonitorEquipmentData equipment;

    MonitorEquipmentClickListener(MonitoringEquipmentListAdapter adapter, MonitorEquipmentData equipment) {
        this.adapter = adapter;
        this.equipment = equipment;
    }

    @Override
    public void onClick(View v) {

        if (equipment.isNotHaveMonitorMedicine()) {
            Intent intent = new Intent(adapter.context, InstructionActivity.class);
            adapter.context.startActivity(intent);
            FeeDoctorApplication.setEquipmentData(equipment);
        } else {
            Intent intent = null;
            if (equipment.isBind()) {
                // A null bluetoothAdapter means the device has no Bluetooth; the method returns
                // before storing the equipment or starting anything.
                if (adapter.bluetoothAdapter == null) {
                    DialogUtils.showMessageRes(adapter.context, R.string.toast_no_bluetooth);
                    return;
                }
                if (!adapter.bluetoothAdapter.isEnabled()) {
                    intent = new Intent(adapter.context, OpenBluetoothActivity.class);
                } else {
                    intent = new Intent(adapter.context, ConnectEquipmentActivity.class);
                }
            } else {//连接的设备没有连接到应用中
                intent = new Intent(adapter.context, PrescribedMedicationListActivity.class);
            }
            // In this branch the equipment is stored before startActivity, for every destination
            // chosen above.
            FeeDoctorApplication.setEquipmentData(equipment);
            if (intent != null) {
                adapter.context.startActivity(intent);
            }
        }
    }
}
