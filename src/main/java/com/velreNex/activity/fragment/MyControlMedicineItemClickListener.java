/*
 * Toggles the tapped medicine's checked flag and keeps the fragment's checkedNames in step by
 * adding or removing its name.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.Medicine;

class MyControlMedicineItemClickListener implements AdapterView.OnItemClickListener {
    final MyControlMedicineFragment fragment;
    /**
     * Holds only the most recently tapped medicine and is reassigned on every click.
     */
    private Medicine model;

    MyControlMedicineItemClickListener(MyControlMedicineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index comes straight from position, with no offset.
        model = fragment.adapter.getMedicine(position);
        if (!model.isChecked) {
            String name = model.getMedicinename();
            fragment.checkedNames.add(name);
            model.isChecked = true;
        } else {
            String name = model.getMedicinename();
            fragment.checkedNames.remove(name);
            model.isChecked = false;
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
