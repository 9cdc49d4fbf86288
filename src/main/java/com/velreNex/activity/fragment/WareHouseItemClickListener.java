/*
 * Single-choice selection in the medicine list. Tapping an unchecked medicine clears every other
 * mark and name, selects it and empties the keyword input. Tapping the checked one deselects it.
 * After each tap, selectedNames holds at most one name.
 */
package com.velreNex.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velreNex.dao.Medicine;

/**
 * 药品列表-Item点击事件
 */
class WareHouseItemClickListener implements AdapterView.OnItemClickListener {
    final WareHouseFragment fragment;

    WareHouseItemClickListener(WareHouseFragment wareHouseFragment) {
        fragment = wareHouseFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list row is one ahead of the adapter index. For example, row 2 picks medicine 1.
        fragment.selectedMedicine = fragment.adapter.getMedicine(position - 1);
        if (!fragment.selectedMedicine.isChecked) {
            fragment.selectedNames.clear();
            // Every item's mark is reset before the new one is set, so only one medicine stays
            // checked.
            for (Medicine tempMedicine : fragment.adapter.getData()) {
                tempMedicine.setIsChecked(false);
            }
            String name = fragment.selectedMedicine.getMedicinename();
            fragment.selectedNames.add(name);
            fragment.selectedMedicine.isChecked = true;
            fragment.keywordInput.setText("");
        } else {
            String name = fragment.selectedMedicine.getMedicinename();
            fragment.selectedNames.remove(name);
            fragment.selectedMedicine.isChecked = false;
        }
        // Redrawing the list makes the check marks match isChecked.
        fragment.adapter.notifyDataSetChanged();
    }
}
