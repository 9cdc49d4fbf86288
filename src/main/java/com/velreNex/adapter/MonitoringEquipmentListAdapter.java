/*
 * Fills the device-monitoring list: each MonitorEquipmentData row shows the device name, the
 * monitored medicine as a title, a status line, a device image and an unbind button. newView
 * inflates monitoring_equipment_list_item and stores the child views plus the row root in a
 * ViewHolder tag. bindView rewrites all of them for the current item, including fresh click
 * listeners for the button and the whole row.
 */
package com.velreNex.adapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 说    明：设备监测页面设备列表数据适配器
 */
public class MonitoringEquipmentListAdapter extends BaseListAdapter<MonitorEquipmentData, MonitoringEquipmentListAdapter.ViewHolder> {
    /** 蓝牙 */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /** 图片加载设置器 */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default).considerExifParams(true)
            .build();

    public MonitoringEquipmentListAdapter(Context context) {
        super(context);
    }

    class ViewHolder {
        /** 设备名称文本控件 */
        TextView nameText;
        /** 介绍和绑定设备按钮文本控件 */
        TextView descText;
        /** 设备标题文本控件 */
        TextView titleText;
        /** 设备图标*/
        ImageView deviceImage;
        /** 操作按钮文本控件*/
        Button unbindButton;
        /** 项外层根元素 */
        View itemRoot;
    }

    @Override
    protected View newView(int index, View view, ViewGroup parent) {
        //布局加载并完成viewHolder的初始化
        view = inflater.inflate(R.layout.monitoring_equipment_list_item, null);
        ViewHolder holder = new ViewHolder();
        holder.nameText = (TextView) view.findViewById(R.id.tv_equipmentName);
        holder.descText = (TextView) view.findViewById(R.id.tv_device_desc);
        holder.deviceImage = (ImageView) view.findViewById(R.id.iv_device);
        holder.titleText = (TextView) view.findViewById(R.id.tv_equipmentTitle);
        holder.unbindButton = (Button) view.findViewById(R.id.btn_unbind);
        holder.itemRoot = view;
        view.setTag(holder);
        return view;

    }

    @Override
    protected void bindView(int index, MonitorEquipmentData equipment, ViewHolder holder) {
            // Empty values are written as empty strings rather than skipped, so a reused row never
            // shows the previous device's text.
            String deviceName = equipment.getDevicename();
            // The device name and medicine title are written when non-empty, otherwise cleared.
            if (!TextUtils.isEmpty(deviceName)) {
                //设置设备名称
                holder.nameText.setText(deviceName);
            } else {
                holder.nameText.setText("");
            }
            String equipmentTitle = equipment.getMedicinename();
            if (!TextUtils.isEmpty(equipmentTitle)) {
                //设置监测药品名称
                holder.titleText.setText(equipmentTitle);
            } else {
                holder.titleText.setText("");
            }
            //是否没有监测药品
            if (equipment.isNotHaveMonitorMedicine()) {
                // This is checked before isBind, so an item with no monitored medicine shows
                // learn_about with the button hidden even when isBind is true.
                holder.descText.setText(R.string.learn_about);
                holder.unbindButton.setVisibility(View.GONE);
            }
            //是否绑定设备
            else if (equipment.isBind()) {
                holder.descText.setText(R.string.binding);
                // Only a bound item that has a monitored medicine shows the unbind button; every
                // branch sets the button's visibility, so recycled rows stay consistent.
                holder.unbindButton.setVisibility(View.VISIBLE);
            }
            //未绑定
            else {
                holder.descText.setText(R.string.notbound);
                holder.unbindButton.setVisibility(View.GONE);
            }

            // Both listeners are created on every bind and capture the current equipment, so a
            // recycled row acts on the item it now shows, not on the one it was built for.
            holder.unbindButton.setOnClickListener(new DeviceClickListener(this, equipment));

            holder.itemRoot.setOnClickListener(new MonitorEquipmentClickListener(this, equipment));        
        // The device image URL is resolved through AppUtils.getImageUrl. An empty URI or a failed
        // load falls back to circle_default from imageOptions.
        ImageLoader.getInstance()
                .displayImage(AppUtils.getImageUrl(equipment.getDeviceimageurl()), holder.deviceImage,
                        imageOptions);
    }


}
