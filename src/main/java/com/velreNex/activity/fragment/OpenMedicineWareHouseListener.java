/*
 * Opens MedicineWareHouse with the boolean extra "isAdd" set to true, passing no date and asking
 * for no result, so the fragment is not told when it closes.
 */
package com.velreNex.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velreNex.activity.MedicineWareHouse;

class OpenMedicineWareHouseListener implements View.OnClickListener {
	final RecordCOPDDiseaseFragment fragment;

	OpenMedicineWareHouseListener(RecordCOPDDiseaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(this.fragment.context3, MedicineWareHouse.class);
		i.putExtra("isAdd", true);
		this.fragment.startActivity(i);
	}
}
