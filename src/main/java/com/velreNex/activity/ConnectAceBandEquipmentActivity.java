/*
 * Finds an AceBand wearable over Bluetooth, connects to it and binds it through BindDeviceRequest.
 * initData loads or creates the shared equipment record, reads its bound flag and registers the
 * Bluetooth-state receiver, the SDK device listener and EventBus. initViews then starts a scan
 * that runs alongside a 10-second countdown. With a device bound, connectDevice picks the scanned
 * entry whose name matches the stored Bluetooth name; otherwise showScanDialog lists the results
 * for the user. The BindDeviceModel result comes back on the main thread, and the registrations
 * made in initData are undone in onDestroy.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.BleDeviceListAdapter;
import com.velreNex.mode.BindDeviceModel;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.request.BindDeviceRequest;
import com.velreNex.util.ActivityUtils;
import com.velreNex.step.CountdownTimer;
import com.velreNex.util.DialogUtils;
import com.velreNex.view.DeviceListDialog;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaoqu.aceband.ble.bean.BandDeviceBean;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;
import com.xiaoqu.aceband.sdk.DeviceStateListener;

import java.util.Calendar;
import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 连接智能监控设备时的初始页面；
 * 
 */

public class ConnectAceBandEquipmentActivity extends BaseActivity implements
        View.OnClickListener {

    private static final int FLAG_SCAN = 1;
    private static final int FLAG_CONNECT = 2;
    private static final int FLAG_BIND = 4;
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_ADDRESS = "ADDRESS";
    public static final String EXTRA_SERVICE = "SERVICE";
    public static final String EXTRA_CHARACTERISTIC = "CHARACTERISTIC";

    /**
     * Static, so every instance shares it: startScan clears it, and stopScanning and connectDevice
     * set it once scanning ends or a device is picked.
     */
    public static boolean scanStopped;
    private static final int STATE_NONE = 0x00;
    private static final int REQUEST_CODE_PERMISSION = 136;
    int progressState;
    // Scan period in seconds.
    private final int scanDuration = 10;
    private int finishRequestCode = 0x11;
    static final String TAG3 = ConnectAceBandEquipmentActivity.class
            .getSimpleName();

    /*** listener ***/
    private DeviceStateListener deviceStateListener = new AceBandStateListener(
            this);

    AlertDialog alertDialog;

    /*** 蓝牙相关 ***/
    BluetoothAdapter bluetoothAdapter;
    BandDeviceBean selectedDevice;
    boolean bound;
    DeviceListDialog scanDialog;
    BleDeviceListAdapter deviceAdapter;
    AceBandSDKManager sdkManager;
    boolean deviceSelected;

    private static final int STATUS_IDLE = 1;
    private static final int STATUS_FAILED = 2;
    private static final int STATUS_DONE = 3;
    int scanState;

    /*** view ***/
    private HeaderView header;
    private Button scanAgainButton;
    private TextView unknownDeviceText;
    private ProgressBar progressBar;
    private TextView statusText;
    private ImageView tickImage;
    private TextView deviceNameText;
    private MonitorEquipmentData equipment;
    private String deviceAddress;
    private BindDeviceRequest bindRequest;

    /*** 消息处理 ***/
    private static final int MSG_BIND_SUCCESS = 0x12;
    private static final int MSG_SCAN_TIMEOUT = 0x13;
    /**
     * MSG_BIND_SUCCESS (0x12) is sent to this handler after a successful bind; the handling itself
     * is in AceBandHandler.
     */
    Handler handler = new AceBandHandler(this);

    /*** 定时器 ***/
    private CountdownTimer countdownTimer;

    private DisplayImageOptions displayOptions;

    public ConnectAceBandEquipmentActivity() {
        // Images are cached in memory and on disk and follow EXIF orientation. They fall back to
        // circle_default when the URL is empty or loading fails.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.circle_default)
                .showImageOnFail(R.drawable.circle_default)
                .considerExifParams(true)
                .build();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_equipment;
    }

    @Override
    protected void initData() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        equipment = FeeDoctorApplication.getEquipmentData();
        // Creates and stores the shared record when none exists, so later reads and the writes in
        // bindDevice go to the object held by the application.
        if(equipment == null){
            equipment = new MonitorEquipmentData();
            FeeDoctorApplication.setEquipmentData(equipment);
        }
        // Read once here, so later changes to the record do not update this flag, which chooses
        // between direct reconnection and the device list.
        bound = equipment.isBind();
        deviceAdapter = new BleDeviceListAdapter(this);
        // 注册广播接收器
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intent);

        sdkManager = AceBandSDKManager.getInstance();
        sdkManager.registerDeviceStateListener(deviceStateListener);
        ActivityUtils.requestPermissions(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        CircleImageView civ = (CircleImageView)findViewById(R.id.civ_intelligence_photo);
        ImageLoader.getInstance().displayImage(equipment.getDeviceimageurl(), civ, displayOptions);
        header = (HeaderView) findViewById(R.id.headerView);
        scanAgainButton = (Button) findViewById(R.id.btn_scan_again);
        scanAgainButton.setVisibility(View.GONE);
        unknownDeviceText = (TextView) findViewById(R.id.tv_unknow_intelligence);
        statusText = (TextView) findViewById(R.id.tv_connect_status);

        deviceNameText = (TextView) findViewById(R.id.tv_intelligence_testing);
        // The name view is made visible only when a device name is stored.
        if(equipment != null && !TextUtils.isEmpty(equipment.getDevicename())){
            deviceNameText.setText(equipment.getDevicename());
            deviceNameText.setVisibility(View.VISIBLE);
        }

        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        tickImage = (ImageView) findViewById(R.id.iv_tick);
        // 连接成功时的ImageView图标
        tickImage.setImageResource(R.drawable.anim_tick);
        // The cast requires anim_tick to be an animation-list drawable; any other drawable throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) tickImage
                .getDrawable();

        TextView note = (TextView) findViewById(R.id.tv_note);
        note.setText(R.string.str_note_aceband);

        animationDrawable.start();
        startScan();// 开始搜索
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        header.setOnHeaderClickListener(new ConnectAceBandBackListener(this));
        scanAgainButton.setOnClickListener(this);
        unknownDeviceText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 没有找到想要的设置时 单击
            case R.id.tv_unknow_intelligence:
                // 跳转到怎样连接监控设备界面
                startActivity(new Intent(this, InstructionActivity.class));
                break;
            case R.id.btn_scan_again:
                //重新搜索设备
                deviceSelected = false;
                startScan();// 开始搜索
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 0x11 (17) finishes this screen, whatever the result code.
        if (requestCode == finishRequestCode) {
            finish();
        }
    }

    private final BroadcastReceiver bluetoothStateReceiver = new BluetoothStateReceiver(
            this);

    @Override
    protected void onDestroy() {
        // Stops the scan and countdown before the receiver and listeners are removed, then
        // dismisses any open dialogs and cancels a bind request that is still pending.
        stopScanning();//停止扫描
        unregisterReceiver(bluetoothStateReceiver);
        if (scanDialog != null && scanDialog.isShowing()) {//扫描对话框
            scanDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        sdkManager.unregisterDeviceStateListener(deviceStateListener);
        EventBus.getDefault().unregister(this);

        if (bindRequest != null) {
            bindRequest.cancel();
        }
        super.onDestroy();
    }

    final void showScanDialog() {
        // When unbound, shows the dialog listing scan results so the user can choose, creating it
        // once. When bound, tries to reconnect the stored device directly.
        if (!bound) {
            if (scanDialog == null) {
                scanDialog = new DeviceListDialog(this,
                        deviceAdapter);
            }
            if (!scanDialog.isShowing()) {
                scanDialog.show();
            }
        } else {
            connectDevice();
        }
        statusText.setVisibility(View.INVISIBLE);//连接状态
        progressBar.setVisibility(View.VISIBLE);//进度圈
        progressState = STATE_NONE;
    }

    public void connectDevice() {
        if (bound) {
            // 查找最近绑定的设备
            for (int i = 0; i < deviceAdapter.getCount(); i++) {
                // The search ends at the first adapter entry whose name equals the stored
                // Bluetooth name; only a non-null device there is selected and authorized.
                if (equipment.getBluetoothname().equals(
                        deviceAdapter.getDeviceName(i))) {
                    BandDeviceBean device = deviceAdapter.getDevice(i);
                    if (device != null) {
                        setSelectedDevice(device);
                        authorizeSdk();
                        deviceSelected = true;
                    }
                    break;
                }
            }
        } else {
            // When unbound, the choice counts as made and authorization starts. bindDevice later
            // reads selectedDevice, which must have been set through setSelectedDevice by then.
            deviceSelected = true;
            authorizeSdk();
        }
        // deviceSelected is not reset in this method, and only the scan-again click clears it, so
        // an earlier selection also leads here. The scan and its countdown stop, and a fresh
        // 10-second countdown starts for the connection.
        if (deviceSelected) {
            scanStopped = true;
            sdkManager.stopScanDevice();

            countdownTimer.stop();// 取消定时
            scanAgainButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            progressState = STATE_NONE;
            startCountdown();
        }
    }

    public void setSelectedDevice(BandDeviceBean selectedDevice) {
        this.selectedDevice = selectedDevice;
    }

    final void configureSleepTime() {
        // Builds four instants on today's date at 12:12, 14:00, 20:31 and 7:30, each keeping the
        // current seconds and milliseconds, and passes them in that order to setSleepTime; the
        // reply goes to SleepMonitorListener.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 12);
        now.set(Calendar.MINUTE, 12);
        long longTime1 = now.getTimeInMillis();
        Calendar now1 = Calendar.getInstance();
        now1.set(Calendar.HOUR_OF_DAY, 14);
        now1.set(Calendar.MINUTE, 0);
        long longTime2 = now1.getTimeInMillis();
        Calendar now2 = Calendar.getInstance();
        now2.set(Calendar.HOUR_OF_DAY, 20);
        now2.set(Calendar.MINUTE, 31);
        long longTime3 = now2.getTimeInMillis();
        Calendar now3 = Calendar.getInstance();
        now3.set(Calendar.HOUR_OF_DAY, 7);
        now3.set(Calendar.MINUTE, 30);
        long longTime4 = now3.getTimeInMillis();
        sdkManager.setSleepTime(new SleepMonitorListener(this),
                longTime1, longTime2, longTime3, longTime4);
    }

    /**
     * The outcome is reported to AceBandAuthorizeCallback; connectDevice calls this before it
     * stops the scan.
     */
    public void authorizeSdk() {
        // Authorize SDK
        sdkManager.authorize("YOUR_APP_ID",
                "YOUR_APP_SECRET", "YOUR_APP_KEY",
                new AceBandAuthorizeCallback(this));
    }

    private void startCountdown() {
        // scanDuration 10 gives 10 × 1000 = 10000 ms in total, with a tick every 1000 ms, and
        // AceBandTimeoutListener handles expiry. Each call puts a new timer in the field.
        countdownTimer = new CountdownTimer(scanDuration * 1000, 1000); // 时间控件
        countdownTimer.start();
        countdownTimer.setListener(new AceBandTimeoutListener(this));
    }

    public void stopScanning() {
        scanStopped = true;
        sdkManager.stopScanDevice();

        // The not-found message appears only when the scan listed no device.
        if (deviceAdapter.getCount() == 0) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.str_not_found);
        }
        scanAgainButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tickImage.setVisibility(View.GONE);
        // With scanState at STATUS_FAILED, the tick image hidden just above is shown again and the
        // status text is hidden.
        if (scanState == STATUS_FAILED) {
            tickImage.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.INVISIBLE);// 连接状态
        } else if (deviceSelected) {

        }
        countdownTimer.stop();// 取消定时
        progressState = STATE_NONE;
    }

    final void onScanFailed() {
        // STATUS_FAILED is set before stopScanning so that call shows the tick image. After that,
        // a bound device ends the screen and an unbound one goes on to binding.
        scanState = STATUS_FAILED;
        stopScanning();
        if (bound) {
            finish();
        } else {
            this.bindDevice();// 绑定设备
        }
    }

    private void startScan() {
        // Clears old results so that the list dialog and the name search in connectDevice see only
        // this scan's devices.
        deviceAdapter.clear();// 清空数组
        scanStopped = false;
        statusText.setVisibility(View.INVISIBLE);
        scanAgainButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        tickImage.setVisibility(View.GONE);

        // Start countdown.
        startCountdown();
        sdkManager.startScanDevice(new AceBandScanListener(this));
    }


    private void bindDevice() {
        HashMap<String, Object> params = new HashMap<>();
        // Requires selectedDevice to be set. Its name and address are written into the shared
        // equipment record, and a monitor code of "2" is filled in only when none is stored.
        equipment.setBluetoothname(selectedDevice.getName());
        equipment.setDevicecode(selectedDevice.getAddress());
        if(TextUtils.isEmpty(equipment.getMonitorcode())){
            equipment.setMonitorcode("2");
        }
        // The request is kept so that onDestroy can cancel it.
        bindRequest = new BindDeviceRequest(this, params);
        bindRequest.execute();
    }

    public void onEventMainThread(BindDeviceModel event) {
        // On failure, a non-empty message is shown and the SDK disconnects the device; on success,
        // the handler is sent MSG_BIND_SUCCESS.
        if (!event.isSuccess) {
            if (!TextUtils.isEmpty(event.msg)) {
                DialogUtils.showMessage(this, event.msg);
            }
            sdkManager.disConnectDevice();
        } else {
            handler.sendEmptyMessage(MSG_BIND_SUCCESS);
        }
    }

}
