/*
 * Lists medicine reminders, consultation reminders and an add button, choosing both layout and
 * bound field from each item's viewType. newView inflates one of three layouts and fills only the
 * holder field that layout needs. bindView then reads the same type to set the medicine name, the
 * visit sentence or the add listener.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.ConsultaionSet;
import com.velreNex.dao.UseMedicineSet;

import java.io.Serializable;

public class ControlMedicineRemindAdapter extends BaseListAdapter<ControlMedicineRemindAdapter.AdapterConsuMedicine, ControlMedicineRemindAdapter.ControlMedicineViewHolder> {

    public static final int TYPE_MEDICINE = 0;

    public static final int TYPE_CONSULTATION = 1;

    public static final int TYPE_ADD_BUTTON = 2;

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Must return 0, 1 or 2 to fit getViewTypeCount; ListView then hands back recycled views only
     * of the same type, so a holder always has the field bindView uses.
     */
    @Override
    public int getItemViewType(int position) {
        AdapterConsuMedicine consuMedicine = getItem(position);

        return consuMedicine.viewType;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        ControlMedicineViewHolder holder = new ControlMedicineViewHolder();

        View view = null;
        // Any value other than the medicine and consultation types falls through to the add-button
        // layout, matching bindView's default branch.
        if(viewType == TYPE_MEDICINE){
            view = inflater.inflate(R.layout.frg_consumedicine_item_m, null);

            holder.medicineNameView = (TextView) view.findViewById(R.id.medicine_tv);
        }else if(viewType == TYPE_CONSULTATION){
            view = inflater.inflate(R.layout.frg_consumedicine_item_c, null);

            holder.consultationNameView = (TextView) view.findViewById(R.id.consultaion_name_tv);
        }else{
            view = inflater.inflate(R.layout.frg_consumedicine_item_b, null);

            holder.addButton = (Button) view.findViewById(R.id.add_btn);
        }

        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(int position, AdapterConsuMedicine consuMedicine, ControlMedicineViewHolder holder) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_MEDICINE:

                // Medicine items need useMedicineSet set; consultation items need consultaionSet
                // instead.
                holder.medicineNameView.setText(consuMedicine.useMedicineSet.getMedicineName());

                break;
            case TYPE_CONSULTATION:
                holder.consultationNameView.setText("请于" + consuMedicine.consultaionSet.getVisitDateTime() + "进行复诊");
                break;
            default:
                holder.addButton.setOnClickListener(new ControlMedicineAddClickListener(this));
                break;
        }
    }

    /**
     * Only one field is filled per holder: the one for its row type.
     */
    class ControlMedicineViewHolder {
        TextView medicineNameView;

        TextView consultationNameView;

        Button addButton;
    }

    public ControlMedicineRemindAdapter(Context context) {
        super(context);
    }

    public static class AdapterConsuMedicine implements Serializable {
        private static final long serialVersionUID = 1L;

        public UseMedicineSet useMedicineSet;

        public ConsultaionSet consultaionSet;

        public int viewType;
    }
}
