/*
 * Lists medicines by name with an optional check box per row. Rows are built in newView with a
 * MedicineViewHolder stored as the view tag, and bindMedicine fills them. When the adapter is not
 * hidden, each row gets a MedicineCheckClickListener that flips the box and the medicine's
 * isChecked flag. The hidden flag is fixed at construction, so every row of one adapter behaves
 * the same.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;

public class MedicineSelectAdapter extends BaseListAdapter {

    private View.OnClickListener onClickListener;

    private String userId = UserSession.getUserId();

    class MedicineViewHolder {
        CheckBox  checkBox;
        TextView  nameView;
        View      itemView;
    }

    public static final String IS_HIDE_KEY = "isHide";

    /**
     * 是否隐藏是否选中
     */
    private boolean            hidden;

    /**
     * Casts the raw item to Medicine; returns null when the list is empty.
     */
    public Medicine getMedicine(final int position) {
        return (Medicine) super.getItem(position);
    }

    public MedicineSelectAdapter(final Context context, final boolean hidden0) {
        super(context);
        this.hidden = hidden0;
    }

    @Override
    protected View newView(final int position, final View convertView, final ViewGroup parent) {
        MedicineViewHolder holder = new MedicineViewHolder();
        View view = View.inflate(context, R.layout.usemedinice_item, null);
        holder.nameView = (TextView) view.findViewById(R.id.tv_medicinename);
        holder.checkBox = (CheckBox) view.findViewById(R.id.isselected_cb);
        holder.itemView = view;
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(final int position, final Object item, final Object view) {
        bindMedicine(position, (Medicine) item, (MedicineViewHolder) view);
    }

    protected void bindMedicine(final int position, final Medicine item,
                                final MedicineViewHolder holder) {
        holder.nameView.setText(item.getMedicinename());
        // In hidden mode the box is gone and no click listener is attached, so rows cannot change
        // any medicine's checked state.
        if (this.hidden) {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (!this.hidden) {// 可见
            holder.itemView
            .setOnClickListener(new MedicineCheckClickListener(this, holder, item));
            holder.checkBox.setChecked(item.isChecked());
        }
    }

    @Override
    public Object getItem(final int position) {
        return getMedicine(position);
    }
}
