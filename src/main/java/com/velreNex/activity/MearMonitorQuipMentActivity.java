/*
 * Runs the peak-flow measuring screen for the equipment stored in FeeDoctorApplication. initData
 * reads that equipment and subscribes to Bluetooth broadcasts and EventBus events. initViews shows
 * the device image, the device name and an animated tick. The start button sends a fixed command
 * through ConnectLungEquipmentActivity. A PeakFlowData event with a nonzero pef closes the screen,
 * while a zero reading or a press on start swaps the button for a bottom tip; onDestroy undoes
 * both registrations.
 */
package com.velreNex.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.PeakFlowData;
import com.velreNex.view.CommonDialog;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class MearMonitorQuipMentActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG5 = MearMonitorQuipMentActivity.class.getSimpleName();
	private HeaderView headerView;
	/**
	 * Static, so every instance shares one value; initData resets it to -1 each time the screen
	 * starts.
	 */
	public static int measureState = -1;
	private ImageView iv_tickView;
	private TextView tv_testeringName;
	private MonitorEquipmentData equipmentData;
	/**
	 * Makes unregisterBroadcast run unregisterReceiver at most once, since unregistering a
	 * receiver that is not registered throws IllegalArgumentException.
	 */
	private boolean receiverUnregistered;
	/**
	 * Caches the device image in memory and on disk, and falls back to circle_default for an empty
	 * URI or a failed load.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).showImageForEmptyUri(R.drawable.circle_default)
			.showImageOnFail(R.drawable.circle_default).considerExifParams(true)
			.build();
	private CircleImageView civ_headView;
	private String deviceCode;
	private final static int requestCode = 17;
	Handler handler = new QuitHandler(this);
	private Button startButton;
	CommonDialog dialog;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mear_pef_equipment;
	}
	
	@Override
	protected void initData() {
	
		super.initData();
		equipmentData = FeeDoctorApplication.getEquipmentData();
		// The device code is read only when equipment data exists; initViews likewise reads the
		// device image and name only when equipmentData is non-null.
		if(equipmentData!=null){
			deviceCode = equipmentData.getDevicecode();
		}
		measureState = -1;
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.broadcom.gatt.connection_state");
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		// receiver is a field initialiser, so it already exists here even though it is declared
		// further down.
		registerReceiver(receiver, intentFilter);
		// Registers this activity so onEventMainThread receives PeakFlowData on the UI thread;
		// onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		civ_headView = (CircleImageView) findViewById(  R.id.civ_intelligence_photo);
		if(equipmentData!=null){
			ImageLoader.getInstance().displayImage( equipmentData.getDeviceimageurl(),  civ_headView,  imageOptions);
		}
		iv_tickView = (ImageView) findViewById(R.id.iv_tick);
		iv_tickView.setImageResource(R.drawable.anim_tick);
		
		// The cast needs anim_tick to be an animation-list. start() is ignored while the animation
		// is running, so a running animation is stopped first and then restarts from its first
		// frame.
		AnimationDrawable drawable = (AnimationDrawable) iv_tickView.getDrawable();
		if(drawable.isRunning()){
			drawable.stop();
		}
		drawable.start();
		tv_testeringName = (TextView) findViewById(R.id.tv_intelligence_testing);
		if(equipmentData!=null){
			tv_testeringName.setText(equipmentData.getDevicename());
		}
		headerView = (HeaderView) findViewById(R.id.headerView);
		dialog = new CommonDialog(this);
		startButton = (Button) findViewById(R.id.btn_startMeasure);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		findViewById(R.id.btn_startMeasure).setOnClickListener(this);;
		headerView.setOnHeaderClickListener(new MonitorHeaderListener(this));

	}

	private final BroadcastReceiver receiver = new BluetoothStateReceiver2(this);
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void unregisterBroadcast() {
		if (!receiverUnregistered) {
			unregisterReceiver(receiver);
			receiverUnregistered = true;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterBroadcast();
		this.setResult(RESULT_CANCELED);
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * A pef of 0 counts as no usable reading: the screen stays open with the tip shown, and any
	 * other value ends the activity.
	 */
	public void onEventMainThread(PeakFlowData pcData){
		if(pcData.pef != 0){
			finish();
		}else{
			showBottomTip();
		}
		
		
	}
	
	
	private void showBottomTip(){
		findViewById(R.id.iv_bottomTip).setVisibility(View.VISIBLE);
		// Nothing in this class shows the button again, so the command is sent at most once per
		// screen instance.
		startButton.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_startMeasure:
			// Sends the fixed command string and then shows the tip while the screen waits for the
			// PeakFlowData event.
			ConnectLungEquipmentActivity.sendCommand("ac3132333435363738393031323334300700190064012c12ae");
			showBottomTip();
		break; 
		}
	}
}
