/*
 * Binds Medicine records into list rows that show a name, a check icon, an image, a trade name, a
 * specification line and a monitoring marker. newView inflates breath_medicine_item and keeps its
 * child views in a ViewHolder set as the row's tag. bindView casts the raw item and holder and
 * hands them to bindMedicine, which writes every field for one medicine. getItem and getMedicine
 * both cast the base adapter's item to Medicine, and getData exposes the backing items list as
 * List<Medicine>.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Medicine;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 说    明：药品列表数据适配器
 */
public class MedicineWarehouseAdapter extends BaseListAdapter {
    private   String userId = UserSession.getUserId();

    private View.OnClickListener itemClickListener;
    /**
     * Every row shares these options: images are cached in memory and on disk, EXIF orientation is
     * applied, and circle_default is shown when the URL is empty or the load fails.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true).showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default).build();

    class ViewHolder {
        TextView nameText;
        ImageView checkIcon;
        ImageView medicineImage;
        TextView productNameText;
        TextView unitCountText;
        TextView monitorText;
    }

    @Override
    protected void bindView(int index, Object item, Object holder) {
        // The base class is used raw here, so item and holder arrive as Object. Both casts throw
        // ClassCastException if the list holds anything but Medicine or the tag is not this
        // ViewHolder.
        bindMedicine(index, (Medicine) item, (ViewHolder) holder);
    }

    @Override
    public Object getItem(int position) {
        return getMedicine(position);
    }

    public MedicineWarehouseAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public List<Medicine> getData() {
        // Returns the base adapter's items reference itself, so changes made through it alter what
        // the list shows. The unchecked cast holds only if every element added is a Medicine.
        return items;
    }

    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View itemView = View.inflate(context, R.layout.breath_medicine_item, null);
        holder.nameText = (TextView) itemView.findViewById(R.id.tv_medicinename);
        holder.checkIcon = (ImageView) itemView.findViewById(R.id.isChecked_iv);
        holder.medicineImage = (ImageView) itemView.findViewById(R.id.iv_medicine);
        holder.productNameText = (TextView) itemView.findViewById(R.id.tv_productName);
        holder.unitCountText = (TextView) itemView.findViewById(R.id.tv_unitCount);
        holder.monitorText = (TextView) itemView.findViewById(R.id.tv_monitor);
        itemView.setTag(holder);
        return itemView;
    }

    protected void bindMedicine(int index, Medicine medicine, ViewHolder holder) {
        // The marker's visibility is set in both branches, so a reused row never keeps the
        // previous medicine's marker.
        if (medicine.isMonitor()) {
            holder.monitorText.setVisibility(View.VISIBLE);
            holder.nameText.setText(medicine.getMedicinename());

        } else {
            holder.monitorText.setVisibility(View.GONE);
            holder.nameText.setText(medicine.getMedicinename());
        }
        if (medicine.isChecked) {
            holder.checkIcon.setImageResource(R.drawable.doctor_check_on);
        } else {
            holder.checkIcon.setImageResource(R.drawable.doctor_check_normal);
        }
        ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(medicine.getMedicineimageurl()), holder.medicineImage,
                imageOptions);
        // The product name is written only when non-empty; the other two fields are cleared when empty.
        if (!TextUtils.isEmpty(medicine.getTradename())) {
            holder.productNameText.setText(medicine.getTradename());
        } else {
            holder.productNameText.setText("");
        }
        // A non-empty productname overwrites the medicinename already written into nameText; when
        // it is empty the medicinename stays. For example, a medicine named A with product name B
        // shows B.
        if (!TextUtils.isEmpty(medicine.getProductname())) {
            holder.nameText.setText(medicine.getProductname());
        }
        if (!TextUtils.isEmpty(medicine.getSpecifications())) {
            holder.unitCountText.setText(medicine.getSpecifications());
        } else {
            holder.unitCountText.setText("");
        }

    }

    public Medicine getMedicine(int position) {
        return (Medicine) super.getItem(position);
    }
}
