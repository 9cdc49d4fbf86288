/*
 * Opens the editing screen for the doctor-visit record of a tapped row, passing the record object
 * under the "SeeDoctorRecord" extra key.
 */
package com.velreNex.adapter;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.CompileSeeDoctorRecordActivity;
import com.velreNex.dao.service.SeeDoctorRecord;

class SeeDoctorRecordClickListener implements View.OnClickListener {

    private final SeeDoctorRecord     record;

    private final SeeDoctorRecordAdapter adapter;

    SeeDoctorRecordClickListener(final SeeDoctorRecordAdapter seeDoctorRecordAdapter,
                                 final SeeDoctorRecord record2) {
        this.adapter = seeDoctorRecordAdapter;
        this.record = record2;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, CompileSeeDoctorRecordActivity.class);
        intent.putExtra("SeeDoctorRecord", record);
        adapter.context.startActivity(intent);
    }
}
