package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.velreNex.R;
import com.velreNex.widget.HeaderView;

/**
 * Introduces the AceBand wristband; the connect button goes on to pairing, by way of switching
 * Bluetooth on when it is off.
 */
public class AceBandIntroduceActivity extends BaseActivity {
	private HeaderView headerView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ace_band_introduce;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new AceBandIntroduceBackListener(this));
		findViewById(R.id.btn_connect).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_connect) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			Class<?> cls = adapter != null && adapter.isEnabled() ? ConnectAceBandEquipmentActivity.class
					: OpenBluetoothActivity.class;
			startActivity(new Intent(this, cls));
			finish();
		}
	}
}
