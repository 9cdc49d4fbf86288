/*
 * Shows prescribed medications with a name, a monitorable label and a reminder clock icon, and
 * wires each row to PrescribedMedicationClickListener. The mode chosen at construction decides
 * both the clock display here and what a click does. The listener also reads the Bluetooth adapter
 * and context6 kept here.
 */
package com.velreNex.adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.PrescribedMedication;

public class PrescribedMedicationAdapter
        extends BaseListAdapter<PrescribedMedication, PrescribedMedicationAdapter.PrescribedMedicationHolder> {

    BluetoothAdapter bluetoothAdapter;
    int              mode;
    Context          context6;

    class PrescribedMedicationHolder {
        TextView  nameView;
        TextView  monitorView;
        ImageView clockView;
        View      itemView;
    }

    public PrescribedMedicationAdapter(final Context context, final int moder) {
        super(context);
        mode = moder;
        // getDefaultAdapter returns null on devices without Bluetooth; the click listener checks
        // for that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        context6 = context;
    }

    @Override
    protected View newView(final int position, final View converView, final ViewGroup group) {
        View view = inflater.inflate(R.layout.prescribed_medication_list_item, null);
        PrescribedMedicationHolder holder = new PrescribedMedicationHolder();
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.monitorView = (TextView) view.findViewById(R.id.tv_monitor);
        holder.clockView = (ImageView) view.findViewById(R.id.iv_clock);
        holder.itemView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(final int postion, final PrescribedMedication item, final PrescribedMedicationHolder holder) {

        String medicineName = item.getMedicineName();
        // An empty name clears whatever text the view already had.
        if (!TextUtils.isEmpty(medicineName)) {
            holder.nameView.setText(medicineName);
        } else {
            holder.nameView.setText("");
        }

        // The monitor text is cleared explicitly because rows are reused and would otherwise keep
        // a previous item's label.
        if (item.isMonitorable()) {
            holder.monitorView.setText(R.string.monitorable);
        } else {
            holder.monitorView.setText("");
        }
        // Mode 0 shows the clock for reminded items and mode 1 never does; for any other mode a
        // reminded item keeps whatever visibility the reused view already had.
        if (item.isRemind()) {
            if (mode == 0) {
                holder.clockView.setVisibility(View.VISIBLE);
            }
            if (1 == mode) {
                holder.clockView.setVisibility(View.GONE);
            }
        } else {
            holder.clockView.setVisibility(View.GONE);
        }

        // A new listener is made on every bind so that it carries the current position and item of
        // a reused row.
        holder.itemView.setOnClickListener(new PrescribedMedicationClickListener(this, postion, item));
    }
}
