/*
 * Shows medicine-usage entries as rows with alternating backgrounds, each with a time and a taken
 * or not-taken line. bindView sets the background from the position's parity, writes the item's
 * time, and builds the medicine text from takenCount and the medicine name.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.MedicineUsageItem;

public class RecordDiseaseUseMedicineAdapter extends BaseListAdapter<MedicineUsageItem, RecordDiseaseUseMedicineAdapter.ViewHolder> {

	public RecordDiseaseUseMedicineAdapter(Context context) {
		super(context);
	}

	class ViewHolder {
		ImageView picView;
		TextView timeView;
		TextView medicineView;
		RelativeLayout medicineLayout;
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh = new ViewHolder();
		final View v = inflater.inflate(R.layout.frg_record_disease_use_medicine_item, null);
		vh.picView = (ImageView) v.findViewById(R.id.pic_iv);
		vh.timeView = (TextView) v.findViewById(R.id.time_tv);
		vh.medicineView = (TextView) v.findViewById(R.id.medicine_tv);
		vh.medicineLayout = (RelativeLayout) v.findViewById(R.id.medicine_rl);
		
		v.setTag(vh);

		return v;
	}

	@Override
	protected void bindView(int position, MedicineUsageItem item, ViewHolder vh) {
		// Even positions use color1 and odd ones color2.
		if (position % 2 == 0) {
			vh.medicineLayout.setBackgroundResource(R.drawable.shape_disease_attack_color1);
		} else {
			vh.medicineLayout.setBackgroundResource(R.drawable.shape_disease_attack_color2);
		}
		
		vh.timeView.setText(item.time);
		// Only a takenCount of exactly 0 gives 未服用; any other value gives 已服用, so name X with
		// count 2 reads 已服用X药.
		if (item.takenCount == 0) {
			vh.medicineView.setText("未服用" + item.medicineName + "药");
		} else {
			vh.medicineView.setText("已服用" + item.medicineName + "药");
		}
		
	}
}
