/*
 * Scans for a Bluetooth LE monitoring device, shows what it finds and connects to the one stored
 * in the application's equipment data. The activity binds GattAppService twice.
 * appServiceConnection keeps the service in `service`, copies it into the static gattService and
 * starts a scan. gattServiceConnection only fills gattService. Scan results from onLeScan go into
 * deviceAdapter and post MSG_UPDATE, and a countdown timer ends each scan through stopScan.
 * Commands are hex strings written to `characteristic` through gattService. Service broadcasts
 * reach connectReceiver, which initData registers, and onDestroy unbinds, unregisters and turns
 * off notification and indication.
 */
package com.velreNex.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.DeviceAdapter;
import com.velreNex.blueTooth.GattAppService;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.step.CountdownTimer;
import com.velreNex.util.HexUtils;
import com.velreNex.view.DeviceListDialog;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 扫描并连接监测设备的界面
 */
public class ConnectEquipmentActivity extends BaseActivity implements BluetoothAdapter.LeScanCallback, View.OnClickListener {

	/**
	 * Screen states as single-bit values; the shown code only compares `state` against them with
	 * ==, so a bitmask test would also need code that sets them.
	 */
	private static final int STATE_IDLE = 0x00;
	private static final int STATE_SCANNING = 0x01;
	private static final int STATE_FOUND = 0x02;
	private static final int STATE_READY = 0x04;

	public static final String EXTRA_NAME = "NAME"; // found device name
	public static final String EXTRA_ADDRESS = "ADDRESS"; // device address
	public static final String EXTRA_SERVICE = "SERVICE"; // service of the device
	public static final String EXTRA_CHARACTERISTIC = "CHARACTERISTIC"; // characteristic of the service

	private static final int GATT_ERROR = 0x88;

	/**
	 * Message codes for listHandler; MSG_UPDATE is also what onLeScan and deviceReceiver post to
	 * `handler`.
	 */
	private static final int MSG_START = 1;
	private static final int MSG_UPDATE = 2;
	private static final int MSG_STOP = 3;
	
	private final static String TAG4 = ConnectEquipmentActivity.class.getSimpleName();
	

	BluetoothAdapter bluetoothAdapter;
	DeviceAdapter deviceAdapter;
	/**
	 * Set from the broadcast address when the service reports STATUS_CONNECTED.
	 */
	String targetAddress;
	int state;
	int scanProgress;
	/**
	 * Set by connectToDevice and cleared only by the scan-again button, so once true it stays true
	 * across later scans until that button is pressed.
	 */
	boolean deviceReady;
	/**
	 * Target of sendCommand and of the shutdown in onDestroy; while null, sendCommand only shows a
	 * toast and writes nothing.
	 */
	BluetoothGattCharacteristic characteristic;
	/**
	 * Set only by appServiceConnection, while the static gattService below is filled by both
	 * connections and cleared in onDestroy.
	 */
	GattAppService service;
	/**
	 * While true, onLeScan drops every result, so devices reported after stopScan never reach the
	 * list.
	 */
	public static boolean scanStopped;
	public static GattAppService gattService;
	private boolean notificationEnabled;
	private boolean indicationEnabled;
	private HeaderView headerView;
	private ProgressBar loadingBar;
	private Button scanAgainButton;
	private TextView testingText;
	/**
	 * Replaced by a new instance on each startScanTimer call.
	 */
	private CountdownTimer scanTimer;
	private ImageView tickImage;
	/**
	 * Created lazily by startConnecting and dismissed by the receiver on a connection failure.
	 */
	DeviceListDialog connectDialog;
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.circle_default)
			.showImageOnFail(R.drawable.circle_default).considerExifParams(true).build();
	private TextView unknownDeviceText;
	private TextView statusText; // 小智能设备状态
	MonitorEquipmentData monitorData;
	/**
	 * Copied from monitorData.isBind() in initData; picks between the device dialog and a direct
	 * connect.
	 */
	boolean bound;
	private final int maxRetry = 10;
	BluetoothGattCharacteristic notifyCharacteristic;
	/**
	 * onActivityResult finishes this screen when a result comes back with this request code,
	 * whatever the result code.
	 */
	int finishRequestCode = 17;
	boolean connecting = false;
	boolean pendingScan;
	/**
	 * Writes a fixed hex command through sendCommand.
	 */
	final void sendHandshake() {
		sendCommand("fe81064d4c4b38383801", true);
	}

	/**
	 * Converts the hex string to bytes with HexUtils, stores them as the characteristic value and
	 * asks the static gattService to write it; gattService must be bound by then.
	 */
	public void sendCommand(String command, boolean calcCrc) {
		Log.i(TAG4, "准备发送" + command);
		byte[] send;
		//第一步，把16进制字符串装换成二进制数组
		send = HexUtils.hexStringToBytes(command);

		if (characteristic == null) {
			Toast.makeText(ConnectEquipmentActivity.this, "mCharacteristic is null", Toast.LENGTH_SHORT).show();
		} else {
			//第二步，把数据赋值给特征值
			characteristic.setValue(send);
			//第三步，通过GATT对象把特征值写出到BLE设备
			gattService.writeCharacteristic(characteristic);
		}
	}

	
	/**
	 * The request reaches the service only in STATE_READY with both service and
	 * notifyCharacteristic present; otherwise the flag is forced false, so it stays true only
	 * after a call to the service.
	 */
	final void setNotificationEnabled(boolean enable) {
		if (state == STATE_READY && service != null && notifyCharacteristic != null) {
			notificationEnabled = enable;
			service.setCharacteristicNotification(notificationEnabled, notifyCharacteristic);
		} else {
			notificationEnabled = false;
		}

	}

	
	/**
	 * Same gate as setNotificationEnabled, for indications.
	 */
	final void setIndicationEnabled(boolean enable) {
		if (state == STATE_READY && service != null && notifyCharacteristic != null) {

			indicationEnabled = enable;
			service.setCharacteristicIndication(indicationEnabled, notifyCharacteristic);

		} else {
			indicationEnabled = false;
		}
	}

	/**
	 * Unbound equipment gets one reused DeviceListDialog over deviceAdapter, given the current
	 * gattService when there is one; bound equipment goes straight to connectToDevice. Both paths
	 * then show the loading bar and reset scanProgress.
	 */
	final void startConnecting() {
		if (!bound) {
			if (connectDialog == null) {
				connectDialog = new DeviceListDialog(this, deviceAdapter);
			}
			if (gattService != null) {
				connectDialog.setGattService(gattService);
			}
			if (!connectDialog.isShowing()) {
				connectDialog.show();
			}
		} else {
			connectToDevice();
		}
		statusText.setVisibility(View.INVISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		scanProgress = 0;
	}

	/**
	 * For bound equipment, connects by the stored device code to the first list entry whose name
	 * equals the stored Bluetooth name. With names [A, B] and stored name B, index 1 matches.
	 * deviceReady turns true only if gattService exists then. Unbound equipment is marked ready
	 * without connecting. A ready device stops the LE scan and the running timer, then starts a
	 * fresh timer.
	 */
	public void connectToDevice() {
		if (bound) {
			for (int index = 0; index < deviceAdapter.getCount(); index++) {
				if (monitorData.getBluetoothname().equals(deviceAdapter.getDeviceName(index))) {
					if (gattService != null) {
						gattService.connect(monitorData.getDevicecode());
						deviceReady = true;
					}
					break;
				}
			}
		} else {
			deviceReady = true;
		}
		if (deviceReady) {
			scanStopped = true;
			bluetoothAdapter.stopLeScan(this);
			scanTimer.stop();
			scanAgainButton.setVisibility(View.GONE);
			loadingBar.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.INVISIBLE);
			scanProgress = 0;
			startScanTimer();
		}
	}

	/**
	 * Builds a new timer from 10000 and 1000 ms. Each tick adds one to scanProgress, and the
	 * finish callback runs stopScan.
	 */
	private void startScanTimer() {

		scanTimer = new CountdownTimer(10000L, 1000L);
		scanTimer.start();
		scanTimer.setListener(new CountdownTimer.CountdownListener() {
			@Override
			public void onFinish() {
				stopScan();
			}

			@Override
			public void onTick(long millisUntilFinished) {

				scanProgress++;
			}
		});

	}

	
	/**
	 * Sets scanStopped first so late scan callbacks are ignored, then cancels both classic
	 * discovery and the LE scan. The not-found text appears only when the list is empty. scanTimer
	 * must already have been created by startScanTimer.
	 */
	public void stopScan() {
		scanStopped = true;
		bluetoothAdapter.cancelDiscovery();
		bluetoothAdapter.stopLeScan(this);
		if (deviceAdapter.getCount() == 0) {
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.str_not_found);
		}
		scanAgainButton.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
		tickImage.setVisibility(View.GONE);
		// The tick image was hidden just above and comes back only in STATE_FOUND, which also
		// hides the status text.
		if (state == STATE_FOUND) {
			tickImage.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.INVISIBLE);
		} else if (deviceReady) {
		}
		scanTimer.stop();
		scanProgress = 0;
	}

	/**
	 * Clears the list and scanStopped before startLeScan, so callbacks from the new scan are
	 * accepted; initViews, the service connection and the scan-again button all come here.
	 */
	private void startScan() {
		deviceAdapter.clear();
		scanStopped = false;
		bluetoothAdapter.startLeScan(this);
		statusText.setVisibility(View.INVISIBLE);
		scanAgainButton.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
		tickImage.setVisibility(View.GONE);
		

		startScanTimer();
	}

	// 监听 GATT 服务发出的扫描、连接和数据广播
	private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each recognised action is handled and then returns, so one intent runs one branch.
			String action = intent.getAction();
			int type;
			if (action.equals(GattAppService.ACTION_DEVICE_FOUND)) {
				// Missing RSSI or type extras default to 0 before the entry is updated in the
				// list.
				int rssi = intent.getIntExtra(GattAppService.EXTRA_RSSI, 0);
				type = intent.getIntExtra(GattAppService.EXTRA_DEVICE_TYPE, 0);
				BluetoothDevice device = intent.getParcelableExtra(GattAppService.EXTRA_DEVICE);
				deviceAdapter.updateDevice(device, rssi, type);

				handler.sendEmptyMessage(MSG_UPDATE);

				return;
			}
			if (action.equals(GattAppService.ACTION_CONNECTION_STATE)) {

				int status = intent.getIntExtra(GattAppService.EXTRA_STATUS, 0);
				String deviceName = intent.getStringExtra(GattAppService.EXTRA_DEVICE_NAME);
				String deviceAddress = intent.getStringExtra(GattAppService.EXTRA_DEVICE_ADDRESS);
				// STATUS_CONNECT_FAILURE dismisses connectDialog, which exists only after
				// startConnecting has run.
				switch (status) {
				case GattAppService.STATUS_CONNECTED:
					targetAddress = deviceAddress;
					break;
				case GattAppService.STATUS_DISCONNECTED:

					if (deviceName != null) {
						Toast.makeText(context, getString(R.string.str_disconnected, deviceName), Toast.LENGTH_SHORT).show();
					}
					break;
				case GattAppService.STATUS_CONNECT_FAILURE:
					connectDialog.dismiss();

					Toast.makeText(context, getString(R.string.str_connect_failed, deviceName), Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
				return;
			}

			if (action.equals(GattAppService.ACTION_GATT_REFRESHED)) {
				int found = intent.getIntExtra(GattAppService.EXTRA_STATUS, 0);

				// Reads as (found > 0 and notification on) or indication on. With found 0,
				// notification on and indication off nothing happens; with indication on, both
				// setters run whatever found is.
				if ((found > 0 && notificationEnabled) || indicationEnabled) {
					setNotificationEnabled(false);
					setIndicationEnabled(false);
				}

				return;
			}

			if (action.equals(GattAppService.ACTION_READ)) {

				byte[] data = intent.getByteArrayExtra(GattAppService.EXTRA_DATA);
				String str_data = HexUtils.toHexString(data);
				Log.e("BleData","接收到的十六进制数据"+str_data);
				byte[] returnbuf = DataTransfer.DecodeFEFrame(HexUtils.hexStringToBytes(str_data));
				Log.e("BleData","解析后的数据"+ new String(returnbuf));
				
				// code stays 0 when no frame matches, which falls to the switch's default case.
				int kk=0;
				int pString =-2;
				int code = 0;
				int payloadLen = -1;
				int payloadStart = -2;
				int head = 254; // 设置头部识别码为fe
				int dataLen = returnbuf.length - 2; // 真实数据长度，总长度-校验码长度
				while(true){
					// The bound kk + 4 < length keeps the bytes read at kk + 2 to kk + 4 inside
					// the array. The loop stops at the first index passing the header test,
					// whether or not the trailer check below succeeds, so later candidates are
					// never tried.
					if(kk < dataLen && kk + 4 < returnbuf.length){
						if(returnbuf[kk] == head || returnbuf[kk+1] == 0x4b){
							// Bytes kk + 2 (low) and kk + 3 (high) form a 16-bit little-endian
							// length. With 0x0C and 0x00, payloadLen is 12 and pString, which has
							// its low bit forced on and is only logged, is 13.
							pString = (returnbuf[kk+3] & 255)<< 8 | (returnbuf[kk + 2] & 255 |1);
							payloadLen = (returnbuf[kk + 3] & 255) << 8 | returnbuf[kk + 2] & 255;
							Log.e("BleProtocol", "option = " + pString + "     paylen = " + payloadLen + "    interface = "+ (returnbuf[kk + 4] & 255));
							// The first test keeps index kk + 10 + payloadLen within the array.
							// With kk 0 and payloadLen 12, it needs dataLen ≥ 21, byte 21 equal to
							// 0xf0 and byte 22 equal to 0xfe. Then payloadLen becomes 3,
							// payloadStart 8, and code is byte 9.
							if((kk + 9 + payloadLen) <= dataLen && (returnbuf[kk + 9 + payloadLen] & 255) == 0xf0 && (returnbuf[kk + 10 + payloadLen] & 255) == 0xfe){
								payloadLen -= 9;
								payloadStart = kk + 8;
								code = returnbuf[kk + 9] & 255;
								break;
							}
							else {
								break;
							}
						}
						kk++;
					}else {
						break;
					} 
				}
				Log.e("BleProtocol", "code = " + code);
				// Only code 0x02 acts, calling BaseHeaderRequest.getZhiJianduController() and
				// closing this screen; the other codes just log.
				switch (code) {
				case 0x02:
					Log.e("BleProtocol", "握手成功");
					BaseHeaderRequest.getZhiJianduController();
					finish();
					break;
				case 0x11:
					Log.e("BleProtocol", "读取监测结果成功");
					break;
				case 0x14:
					Log.e("BleProtocol", "下发标准曲线成功");
					break;
				case 0x0F:
					Log.e("BleProtocol", "下发血氧设置");
					break;
				case 0x01:

					Log.e("BleProtocol", "握手验证成功");
					break;
				default:
					break;
				}

				return;
			}
			// 蓝牙关闭时断开设备连接
			String aString = BluetoothAdapter.ACTION_STATE_CHANGED;
			if (action.equals(aString)) {
				// A missing state extra counts as STATE_ON, so only an explicit STATE_OFF
				// disconnects, using the stored device code.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON);
				switch (state) {
				case BluetoothAdapter.STATE_OFF:
					if (gattService != null) {	
						gattService.disconnect(monitorData.getDevicecode());
					}
					break;
				default:
					break;
				}
				return;
			}

		}
	};

	/**
	 * Receives the MSG_UPDATE messages posted by onLeScan and deviceReceiver, and MSG_STOP from
	 * listHandler; it is built with this activity.
	 */
	final Handler handler = new ConnectEquipmentHandler(this);
	// Connect steps, handshake and the bind or sync screen run through ConnectEquipmentReceiver
	// and ConnectEquipmentHandler; this list handler and deviceReceiver are not registered.
	final Handler listHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case MSG_UPDATE:
				deviceAdapter.notifyDataSetChanged();
				
				// Only with fine location granted. It toasts the address of list entry 0 and, if
				// that address equals the stored device code, stops the scan and connects. The
				// list must hold at least one entry, and only the first is compared.
				if(ActivityCompat.checkSelfPermission(ConnectEquipmentActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED){
					Toast.makeText(ConnectEquipmentActivity.this,"我是"+deviceAdapter.getDeviceAddress(0).toString(),Toast.LENGTH_SHORT).show();
					if(deviceAdapter.getDeviceAddress(0).toString().equals(monitorData.getDevicecode()))
					{
					handler.sendEmptyMessage(MSG_STOP);	
					connectToDevice();
				}
			}
				break;
			case MSG_STOP:
				// Scans are stopped only from the idle or scanning state.
				if (state == STATE_IDLE || state == STATE_SCANNING) {
					stopScan();
				}
				break;
			case MSG_START:
				break;
			default:
				break;
			}
		}
	};
	private final BroadcastReceiver connectReceiver = new ConnectEquipmentReceiver(this);
	private final ServiceConnection appServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder rawBinder) {
			// Both fields take this binder's service; scanning starts only when the adapter is
			// already on.
			service = ((GattAppService.LocalBinder) rawBinder).getService();
			gattService = service;
			if (bluetoothAdapter.isEnabled()) {
				startScan();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName classname) {
			// Clears only `service`; gattService keeps the last value until onDestroy or the other
			// connection's disconnect.
			service = null;
		}
	};
	private final ServiceConnection gattServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName classname, IBinder service) {
			// Both connections bind the same service class, and whichever connects last sets
			// gattService.
			gattService = ((GattAppService.LocalBinder) service).getService();
		}

		@Override
		public void onServiceDisconnected(ComponentName classname) {
			gattService = null;
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_connect_equipment;
	}

	@Override
	protected void initData() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		monitorData = FeeDoctorApplication.getEquipmentData();
		// monitorData must be non-null here because isBind is called on it.
		bound = monitorData.isBind();
		deviceAdapter = new DeviceAdapter(this);
		Intent gattServiceIntent = new Intent(this, GattAppService.class);
		bindService(gattServiceIntent, gattServiceConnection, BIND_AUTO_CREATE);

		/**
		 * 注册 GATT 服务分发的广播
		 * */
		IntentFilter deviceFilter = new IntentFilter();
		// Registered before the second bind, whose onServiceConnected may start scanning; the
		// filter also covers adapter on and off changes.
		deviceFilter.addAction("com.broadcom.gatt.device_found");
		deviceFilter.addAction("com.broadcom.gatt.connection_state");
		deviceFilter.addAction("com.broadcom.gatt.refreshed");
		deviceFilter.addAction("com.broadcom.gatt.read");
		deviceFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态改变（打开or关闭）
		
		registerReceiver(connectReceiver, deviceFilter);
		// Bind GattAppService again for the scanning connection
		bindService(gattServiceIntent, appServiceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void initViews() {
		CircleImageView civ_photo = (CircleImageView)findViewById(R.id.civ_intelligence_photo);
		// Images are cached in memory and on disk, with the default circle image on an empty URL
		// or a failed load.
		ImageLoader.getInstance().displayImage(monitorData.getDeviceimageurl(), civ_photo, imageOptions);
		headerView = (HeaderView) findViewById(R.id.headerView);
		scanAgainButton = (Button) findViewById(R.id.btn_scan_again);
		scanAgainButton.setVisibility(View.GONE);
		unknownDeviceText = (TextView) findViewById(R.id.tv_unknow_intelligence);
		statusText = (TextView) findViewById(R.id.tv_connect_status);
		testingText = (TextView) findViewById(R.id.tv_intelligence_testing);
		// The device name replaces the layout text only when present.
		if(monitorData!=null&&!TextUtils.isEmpty(monitorData.getDevicename())){
			testingText.setText(monitorData.getDevicename());
		}
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		tickImage = (ImageView) findViewById(R.id.iv_tick);
		tickImage.setImageResource(R.drawable.anim_tick);
		// The tick animation is restarted here, but the image stays hidden until stopScan sees
		// STATE_FOUND.
		AnimationDrawable animationDrawable  = (AnimationDrawable) tickImage.getDrawable();
		if(animationDrawable.isRunning()){
			animationDrawable.stop();
		}
		animationDrawable.start();
		
		/**
		 * 进入这个页面，直接开始扫描设备。
		 * */
		startScan();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
			@Override
			public void onLeftClick(View backImg) {
				finish();
			}
		});
		scanAgainButton.setOnClickListener(this);
		unknownDeviceText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_unknow_intelligence:// 小智能未启动或已有手机连接
			startActivity(new Intent(ConnectEquipmentActivity.this, InstructionActivity.class));
			break;
		case R.id.btn_scan_again:
			// deviceReady is cleared before rescanning so connectToDevice must mark the device
			// ready again.
			deviceReady = false;
			startScan();
			break;  
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == finishRequestCode) {
			finish();
		}
	}

	@Override
	public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
		// Results are dropped after stopScan and for devices without a name; the device type is
		// always recorded as 0.
		if (scanStopped || TextUtils.isEmpty(device.getName())) {
			return;
		}
		// Scan callbacks do not always arrive on the main thread; the list changes there, where
		// it is read.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				deviceAdapter.updateDevice(device, rssi, 0);
				handler.sendEmptyMessage(MSG_UPDATE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}


	@Override
	protected void onDestroy() {
		// Tear-down order: unbind gattServiceConnection, stop the scan, unregister
		// connectReceiver, switch off any notification or indication while `service` is still set,
		// then unbind appServiceConnection and clear the static gattService.
		super.onDestroy();
		unbindService(gattServiceConnection);
		stopScan();
		unregisterReceiver(connectReceiver);
		if (service != null && characteristic != null) {
			if (notificationEnabled) {
				service.setCharacteristicNotification(false, characteristic);
			}
			if (indicationEnabled) {
				service.setCharacteristicIndication(false, characteristic);
			}
			notificationEnabled = false;
			indicationEnabled = false;
		}
		unbindService(appServiceConnection);
		gattService = null;
	}
}
