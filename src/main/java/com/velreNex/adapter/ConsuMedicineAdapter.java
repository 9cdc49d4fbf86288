/*
 * Lists consultation reminders and an add-button row, with each row's layout and binding picked
 * from the item's viewType through BaseListAdapter's newView and bindView pair.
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

/**
 * Rows take one of three view types from each item's viewType field. newView inflates the button
 * layout for the add-button type and the consultation layout for the others.
 */
public class ConsuMedicineAdapter extends BaseListAdapter<ConsuMedicineAdapter.AdapterConsuMedicine, ConsuMedicineAdapter.ConsuMedicineViewHolder> {

    public static final int TYPE_MEDICINE = 0;

    public static final int TYPE_CONSULTATION = 1;

    public static final int TYPE_ADD_BUTTON = 2;

    /**
     * ListView requires getItemViewType to stay between 0 and this count minus one, so item
     * viewType values must be 0, 1 or 2.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        AdapterConsuMedicine consuMedicine = getItem(position);

        return consuMedicine.viewType;
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ConsuMedicineViewHolder holder = new ConsuMedicineViewHolder();

        View view = inflater.inflate(getItemViewType(position) == TYPE_ADD_BUTTON
                ? R.layout.frg_consumedicine_item_b : R.layout.frg_consumedicine_item_c, null);

        // Both lookups run whichever layout was inflated; findViewById returns null for an id
        // absent from that layout, leaving that holder field null.
        holder.consultationNameView = (TextView) view.findViewById(R.id.consultaion_name_tv);
        holder.addButton = (Button) view.findViewById(R.id.add_btn);

        view.setTag(holder);

        return view;
    }

    @Override
    protected void bindView(int position, AdapterConsuMedicine consuMedicine, ConsuMedicineViewHolder holder) {
        int viewType = getItemViewType(position);



        // Medicine rows bind nothing. Consultation rows build a sentence around the visit date.
        // Any other type gets a new add listener on each bind.
        switch (viewType) {
            case TYPE_MEDICINE:

                break;
            case TYPE_CONSULTATION:
                holder.consultationNameView.setText("请于" + consuMedicine.consultaionSet.getVisitDateTime() + "进行复诊");
                break;
            default:
                holder.addButton.setOnClickListener(new ConsuMedicineAddClickListener(this));
                break;
        }
    }

    class ConsuMedicineViewHolder {
        TextView consultationNameView;

        Button addButton;
    }

    public ConsuMedicineAdapter(Context context) {
        super(context);
    }

    /**
     * Serializable row model; bindView reads consultaionSet only for consultation rows, and
     * viewType decides the row's layout.
     */
    public static class AdapterConsuMedicine implements Serializable {
        private static final long serialVersionUID = 1L;

        public UseMedicineSet useMedicineSet;

        public ConsultaionSet consultaionSet;

        public int viewType;
    }
}
