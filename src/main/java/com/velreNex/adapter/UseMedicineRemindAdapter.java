/*
 * Lists medicines for a reminder screen, each row showing the medicine name and a yellow checked
 * or unchecked icon chosen by the item's isChecked flag. The adapter extends the raw
 * BaseListAdapter, so the Object-typed bindView and getItem cast to Medicine and ViewHolder and
 * delegate to the typed versions.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;

/**
 * 用药提醒
 */
public class UseMedicineRemindAdapter extends BaseListAdapter {


    private View.OnClickListener clickListener;
    /**
     * Read once, when the adapter is created.
     */
    private String userId =  UserSession.getUserId();

    public UseMedicineRemindAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = View.inflate(context, R.layout.usemedinice_item_remind, null);
        holder.nameView = (TextView) view.findViewById(R.id.tv_medicinename);
        holder.checkView = (ImageView) view.findViewById(R.id.isChecked_iv);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, Object item, Object holder) {
        // The casts make this call resolve to the Medicine overload below rather than to itself.
        bindView(position, (Medicine) item, (ViewHolder) holder);
    }


    protected void bindView(final int position, final Medicine info, ViewHolder holder) {
        holder.nameView.setText(info.getMedicinename());

        if (info.isChecked) {
            holder.checkView.setImageResource(R.drawable.default_check_yellow);
        } else {
            holder.checkView.setImageResource(R.drawable.not_check_yellow);
        }
    }

    public Medicine getMedicine(int position) {
        return (Medicine) super.getItem(position);
    }

    class ViewHolder {
        TextView nameView;
        ImageView checkView;
    }

    @Override
    public Object getItem(int position) {
        // getMedicine calls super.getItem, so this override does not recurse.
        return getMedicine(position);
    }
}
