/*
 * Runnable whose run() calls notifyDataSetChanged on the given DeviceAdapter, so a list refresh
 * can be posted as a task.
 */
package com.velreNex.adapter;

class DeviceNotifyRunnable implements Runnable {
    final DeviceAdapter adapter;

    DeviceNotifyRunnable(DeviceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
