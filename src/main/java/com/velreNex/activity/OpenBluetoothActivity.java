/*
 * Asks the user to turn on Bluetooth. The confirm button launches the system enable request unless
 * Bluetooth is already on, and cancel closes the screen. onActivityResult shows the outcome and,
 * after one second, posts OpenBluetoothLaunchTask on approval or OpenBluetoothFinishTask on
 * refusal. A device without an adapter gets a message and finish() is called during initData.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

public class OpenBluetoothActivity extends BaseActivity implements
		View.OnClickListener {

	private Button confirmButton, cancelButton;
	private BluetoothAdapter bluetoothAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_open_bluetooth;
	}

	@Override
	protected void initData() {
		super.initData();
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// BluetoothAdapter.getDefaultAdapter returns null when the device has no Bluetooth
		// support.
		if (bluetoothAdapter == null) {
			DialogUtils.showMessageRes(this, R.string.toast_no_bluetooth);
			finish();
		}
	}

	@Override
	protected void initViews() {
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	}

	@Override
	protected void initListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			if (!bluetoothAdapter.isEnabled()) {
				Intent enableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// Request code 1 is matched in onActivityResult to recognise the reply to this
				// request.
				startActivityForResult(enableIntent, 1);
			} else {
				DialogUtils.showMessageRes(this,
						R.string.toast_bluetooth_opened);
			}
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				DialogUtils.showMessageRes(this, R.string.toast_bluetooth_opened);
				// The Handler is created on the main thread, so the task runs there after 1000 ms.
				// Result codes other than OK and CANCELED get no message and nothing is posted.
				new Handler().postDelayed(new OpenBluetoothLaunchTask(this),
						1000L);
			} else if (resultCode == RESULT_CANCELED) {
				DialogUtils.showMessageRes(this, R.string.toast_bluetooth_forbid);
				new Handler().postDelayed(new OpenBluetoothFinishTask(this),
						1000L);
			}
		}
	}

}
