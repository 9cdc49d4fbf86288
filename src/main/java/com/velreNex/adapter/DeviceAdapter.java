/*
 * Keeps a list of discovered Bluetooth devices and shows each as a name button. updateDevice,
 * removeDevice and clear change the list while holding a lock on it, then post a
 * DeviceNotifyRunnable to the hosting Activity's UI thread. getView and the name and address
 * getters read entries by position. Each entry records signal strength, a device type and the time
 * it was last seen, in seconds.
 */
package com.velreNex.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.velreNex.R;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {

    public static final int   STATUS_NONE      = 0;
    public static final int   STATUS_FOUND     = 1;
    public static final int   STATUS_CONNECTED = 2;

    static class ButtonHolder
    {
        Button nameButton;
    }

    /**
     * One list entry: deviceType is fixed when the device is first seen, while updateDevice
     * refreshes rssi and timestamp.
     */
    class DeviceEntry
    {
        public BluetoothDevice device;
        public int             rssi;
        public int             deviceType;
        public Long            timestamp;
        public DeviceEntry(BluetoothDevice device, int rssi, int deviceType)
        {
            this.device  = device;
            this.rssi    = rssi;
            this.deviceType = deviceType;
            // Seconds since the epoch, from milliseconds divided by 1000.
            this.timestamp = System.currentTimeMillis() / 1000L;
        }
    }

    private final Context                context;
    private final LayoutInflater         inflater;
    private final ArrayList<DeviceEntry> devices;
    private long    lastRefreshTime = 0;

    public DeviceAdapter(Context context)
    {
        this.context  = context;
        inflater      = LayoutInflater.from(context);
        devices       = new ArrayList<DeviceEntry>();
    }

    /**
     * Devices are matched with BluetoothDevice.equals. A known device gets the new rssi and a
     * fresh timestamp but keeps its first deviceType; an unknown one is appended. Either way a UI
     * notification is posted.
     */
    public void updateDevice(BluetoothDevice device, int rssi, int deviceType)
    {
        synchronized (devices)
        {
            for(DeviceEntry entry : devices)
            {
                if(entry.device.equals(device))
                {
                    entry.rssi = rssi;
                    entry.timestamp = System.currentTimeMillis() / 1000L;
                    notifyDataChanged(false);
                    return;
                }
            }
            devices.add(new DeviceEntry(device, rssi, deviceType));
            notifyDataChanged(true);
        }
    }

    public void removeDevice(BluetoothDevice device)
    {
        synchronized (devices)
        {
            for(DeviceEntry entry : devices)
            {
                if(entry.device.equals(device))
                {
                    // Removing inside the for-each is followed at once by return, so the iterator
                    // is never advanced after the change.
                    devices.remove(entry);
                    notifyDataChanged(true);
                    return;
                }
            }
        }
    }


    public void clear()
    {
        synchronized (devices)
        {
            devices.clear();
            notifyDataChanged(true);
        }
    }


    public String getDeviceName(int position)
    {
        // Positions at or past the list size return null instead of reading the list.
        return position < devices.size() ? devices.get(position).device.getName() : null;
    }

    public String getDeviceAddress(int position)
    {
        return position < devices.size() ? devices.get(position).device.getAddress() : null;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ButtonHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_device, null);
            holder = new ButtonHolder();
            holder.nameButton = (Button)convertView.findViewById(R.id.btn_devicename);
            convertView.setTag(holder);
        } else {
            holder = (ButtonHolder) convertView.getTag();
        }

        String deviceName = devices.get(position).device.getName();
        // A null or empty name falls back to the unknown_device string.
        if (deviceName == null || deviceName.length() <= 0){
            holder.nameButton.setText(R.string.unknown_device);
        }else{
            holder.nameButton.setText(deviceName);
        }
        return convertView;
    }

    /**
     * The context must be an Activity, since it is cast to one to reach runOnUiThread; a posted
     * runnable lets the background callers that change the list still notify on the UI thread.
     */
    private void notifyDataChanged(boolean now)
    {
        ((Activity)context).runOnUiThread(new DeviceNotifyRunnable(this));
    }

}
