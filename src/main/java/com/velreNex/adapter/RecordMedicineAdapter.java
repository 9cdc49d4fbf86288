/*
 * Uses the platform's one-line list row, with its text view as the holder.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velreNex.dao.RecordMedicine;

/**
 * Rescue medicines chosen for one attack, each with its number of puffs.
 */
public class RecordMedicineAdapter extends BaseListAdapter<RecordMedicine, TextView> {

	public RecordMedicineAdapter(Context context) {
		super(context);
	}

	@Override
	protected View newView(int position, View convertView, ViewGroup parent) {
		View v = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		// The tag is the text view itself, matching the holder type TextView.
		v.setTag(v.findViewById(android.R.id.text1));
		return v;
	}

	@Override
	protected void bindView(int position, RecordMedicine medicine, TextView textView) {
		// E.g. a medicine with time 2 shows its name, two spaces, then "2次".
		textView.setText(medicine.getMedicinename() + "  " + medicine.getTime() + "次");
	}
}
