/*
 * Presents scanned Bluetooth devices in a bottom-anchored list dialog. Each constructor takes one
 * of two adapter types, and initView binds whichever is set to the ListView. Row taps go to
 * DeviceItemClickListener, which reads the package-private context, gattService, deviceAddress and
 * adapter fields directly. Cancelling dismisses the dialog and asks the hosting connect activity
 * to stop scanning.
 */
package com.velreNex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.velreNex.R;
import com.velreNex.activity.ConnectAceBandEquipmentActivity;
import com.velreNex.activity.ConnectEquipmentActivity;
import com.velreNex.activity.ConnectLungEquipmentActivity;
import com.velreNex.adapter.BleDeviceListAdapter;
import com.velreNex.adapter.DeviceAdapter;
import com.velreNex.blueTooth.GattAppService;

public class DeviceListDialog extends Dialog implements OnClickListener {

	private ListView listView;

	Context context;
	/**
	 * Set through setGattService; only the ConnectEquipmentActivity path of the item click
	 * listener uses it.
	 */
	GattAppService gattService;
	String deviceAddress;
	DeviceAdapter deviceAdapter;
	BleDeviceListAdapter bleAdapter;

	public GattAppService getGattService() {
		return gattService;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	public void setGattService(GattAppService gattService) {
		this.gattService = gattService;
	}

	public DeviceListDialog(Context context, DeviceAdapter deviceAdapter) {
		super(context, R.style.actionSheetdialog);
		this.context = context;
		this.deviceAdapter = deviceAdapter;
		initView();
	}

	public DeviceListDialog(Context context, BleDeviceListAdapter bleAdapter) {
		super(context, R.style.actionSheetdialog);
		this.context = context;
		this.bleAdapter = bleAdapter;
		initView();
	}

	private void initView() {
		setContentView(R.layout.dialog_choose_bluetooth);
		// Touching outside does not close the dialog; cancel and the back key both go through
		// onClick, which stops the scan.
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		lp.windowAnimations = R.style.animation_style;
		lp.width = LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		lp.flags = LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		lp.format = PixelFormat.TRANSPARENT;

		listView = (ListView) findViewById(R.id.lv_ble);
		if (deviceAdapter != null) {
			listView.setAdapter(deviceAdapter);
		}

		if (bleAdapter != null) {
			listView.setAdapter(bleAdapter);
		}
		// The listener keeps a reference to this dialog and reads its fields at click time, so
		// setGattService may be called after construction.
		listView.setOnItemClickListener(new DeviceItemClickListener(this));

		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_cancel:
			dismiss();

			// Dismisses first, then tells the host to stop scanning; the ace band activity uses
			// stopScanning rather than stopScan. Any other host gets only the dismissal.
			if (context instanceof ConnectEquipmentActivity) {
				((ConnectEquipmentActivity) context).stopScan();
			} else if (context instanceof ConnectLungEquipmentActivity) {
				((ConnectLungEquipmentActivity) context).stopScan();
			} else if (context instanceof ConnectAceBandEquipmentActivity) {
				((ConnectAceBandEquipmentActivity) context).stopScanning();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Does not call the superclass; instead it feeds the cancel button into onClick, so back
	 * behaves exactly like cancel, including stopping the scan.
	 */
	@Override
	public void onBackPressed() {
		onClick(findViewById(R.id.btn_cancel));
	}

}
