/*
 * Lists scanned band devices, one row each, with the name shown on a button. Devices are told
 * apart by address alone, so a device seen again in a later scan result is not added twice.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velreNex.R;
import com.xiaoqu.aceband.ble.bean.BandDeviceBean;

/**
 * 扫描到的手环列表，同一地址只保留一项
 */
public class BleDeviceListAdapter extends BaseListAdapter<BandDeviceBean, BleDeviceListAdapter.ViewHolder> {

    public BleDeviceListAdapter(Context context) {
        super(context);
    }

    /**
     * Scans the whole list, so each add costs one comparison per row; a duplicate address returns
     * early without refreshing the view, e.g. adding the same address twice leaves one row.
     */
    public void addDevice(BandDeviceBean device) {
        for (BandDeviceBean item : items) {
            if (item.getAddress().equals(device.getAddress())) {
                return;
            }
        }
        items.add(device);
        notifyDataSetChanged();
    }

    /**
     * Position must be a current row index.
     */
    public BandDeviceBean getDevice(int position) {
        return items.get(position);
    }

    public String getDeviceName(int position) {
        return items.get(position).getName();
    }

    public String getDeviceAddress(int position) {
        return items.get(position).getAddress();
    }

    @Override
    public void clear() {
        // Clearing also refreshes the list so the old rows disappear at once.
        super.clear();
        notifyDataSetChanged();
    }

    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.listitem_device, null);
        holder.nameButton = (Button) view.findViewById(R.id.btn_devicename);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, BandDeviceBean item, ViewHolder holder) {
        // 无名称的设备显示“未知设备”
        if (item.getName() == null || item.getName().length() == 0) {
            holder.nameButton.setText(R.string.unknown_device);
        } else {
            holder.nameButton.setText(item.getName());
        }
    }

    static class ViewHolder {
        Button nameButton;
    }
}
