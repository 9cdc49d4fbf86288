/*
 * Gathers the user's medicine choices when confirm is pressed and returns them to the calling
 * activity. Each checked Medicine in the adapter becomes a RecordMedicine. Any typed keyword adds
 * one more entry with the fixed code "10000". Times already held in the fragment's recordMedicines
 * are copied onto entries whose codes match. The list goes back under "medicines1" with result
 * code 1, and then the activity finishes.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velreNex.dao.Medicine;
import com.velreNex.dao.RecordMedicine;

import java.util.ArrayList;

class MyAcuteMedicineConfirmClickListener implements View.OnClickListener {
    final MyAcuteMedicineFragment fragment;

    MyAcuteMedicineConfirmClickListener(MyAcuteMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter to hand back an ArrayList.
        ArrayList<Medicine> medicines = (ArrayList<Medicine>) fragment.adapter.getItems();
        ArrayList<RecordMedicine> list = new ArrayList<RecordMedicine>();
        for (Medicine medicine : medicines) {
            if (medicine.isChecked) {
                RecordMedicine rm = new RecordMedicine();
                rm.setId(medicine.getId());
                rm.setMedicinecode(medicine.getMedicinecode());
                rm.setMedicinename(medicine.getMedicinename());
                list.add(rm);
                if (fragment.recordMedicines != null) {
                    // If several stored records share a code, the last match's time wins. An entry
                    // with no match gets no time.
                    for (RecordMedicine r : fragment.recordMedicines) {
                        if (r.getMedicinecode().equals(medicine.getMedicinecode())) {
                            rm.setTime(r.getTime());
                        }
                    }
                }
            }
        }
        // Typed text is added even when no row is checked, so the result can hold only this
        // free-text entry. Empty text adds nothing.
        if (!TextUtils.isEmpty(fragment.keywordEditText.getText().toString())) {
            RecordMedicine medicine = new RecordMedicine();
            medicine.setMedicinecode("10000");
            medicine.setMedicinename(fragment.keywordEditText.getText().toString());
            if (fragment.recordMedicines != null) {
                for (RecordMedicine r : fragment.recordMedicines) {
                    if (r.getMedicinecode().equals("10000")) {
                        medicine.setTime(r.getTime());
                    }
                }
            }
            list.add(medicine);
        }
        Intent intent = new Intent();
        intent.putExtra("medicines1", list);
        // An empty list is still returned when nothing is checked or typed.
        fragment.getActivity().setResult(1, intent);
        fragment.getActivity().finish();
    }
}
