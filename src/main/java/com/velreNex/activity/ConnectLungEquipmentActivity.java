/*
 * Scans over Bluetooth LE for a lung-function meter, picks its address, then opens a classic
 * RFCOMM socket to it and reads its replies on a background thread. When bound, the device is
 * matched by its stored Bluetooth name; when unbound, the user picks one from a list dialog and a
 * bind request follows once connected. onLeScan fills deviceAdapter and messages the handler, a
 * CountdownTimer and the handler drive startConnecting and stopScan, and ConnectThread starts
 * ReceiveThread. ReceiveThread passes each chunk to parseResponse, which turns frames into text
 * and PeakFlowData posted on EventBus. The socket and currentActivity are static so that
 * sendCommand can write without an instance.
 */
package com.velreNex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.velreNex.mode.BindDeviceModel;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.PeakFlowData;
import com.velreNex.mode.UnbindDeviceModel;
import com.velreNex.request.BindDeviceRequest;
import com.velreNex.request.UnbindDeviceRequest;
import com.velreNex.step.CountdownTimer;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.HexUtils;
import com.velreNex.view.DeviceListDialog;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Implements LeScanCallback so that scan results arrive in onLeScan, and OnClickListener for the
 * scan-again, instructions and rebound buttons.
 */
public class ConnectLungEquipmentActivity extends BaseActivity implements BluetoothAdapter.LeScanCallback, View.OnClickListener {
    //蓝牙连接实现
    private static final int STATE_IDLE = 0;
    /**
     * Of these states, the shown code assigns only STATE_FAILED, at each scan start, and
     * STATE_CONNECTED, once the socket connects; comparing against STATE_CONNECTED decides between
     * binding and connecting.
     */
    private static final int STATE_SCANNING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_FAILED = 4;
    /**
     * Set in initData and cleared in onDestroy only while it still points at this instance, so
     * destroying an older screen cannot wipe a newer one; sendCommand uses it as the toast
     * context.
     */
    private static Activity currentActivity;
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_ADDRESS = "ADDRESS";
    public static final String EXTRA_SERVICE = "SERVICE";
    public static final String EXTRA_CHARACTERISTIC = "CHARACTERISTIC";
    /**
     * Static flag that makes onLeScan drop results; set true by stopScan and autoConnect, and
     * reset to false only by startScan.
     */
    public static boolean scanStopped = false;
    /**
     * Handler message codes; ConnectThread also sends plain status text with what = 0.
     */
    private static final int MSG_DATA_RECEIVED = 1;
    private static final int MSG_DEVICE_FOUND = 2;
    private static final int MSG_RESULT_SHOWN = 3;
    private static final int MSG_CONNECT_FAILED = 4;
    private static final int MSG_BIND_SUCCESS = 18;
    private static final int MSG_UNBIND_SUCCESS = 19;
    private static final int MSG_CONNECTED = 20;
    private static final String TAG7 = ConnectLungEquipmentActivity.class.getSimpleName();
    private String deviceAddress;
    private MonitorEquipmentData monitorEquipmentData;// 智能设备数据
    /**
     * Used only for getRemoteDevice; scanning goes through bluetoothAdapter, which initData fills
     * from the same getDefaultAdapter call.
     */
    private BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    private HeaderView headerView;
    private Button scanAgainButton, unknownButton, reboundButton;
    private ImageView tickImage;
    private ProgressBar loadingProgress;
    private TextView deviceNameText, statusText;
    /**
     * True once a ConnectThread has been started; connectToDevice refuses to start another while
     * it is set, and only startScan clears it.
     */
    boolean connecting;
    DeviceAdapter deviceAdapter;
    AlertDialog alertDialog;
    private CountdownTimer scanTimer;
    /**
     * Seconds; startScanTimer turns it into 10 × 1000 = 10,000 ms counted in 1,000 ms ticks.
     */
    private final int scanTimeout = 10;
    int scanProgress;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Starts true but is overwritten from the stored equipment data in initData; a successful
     * unbind sets it false, which routes startConnecting to the device list dialog.
     */
    boolean bound = true;
    private BindDeviceRequest bindRequest;
    private UnbindDeviceRequest unbindRequest;
    private DeviceListDialog deviceDialog;
    int connectState;
    // 跳转来源，为1时测试完成后打开肺功能页面并关闭本页
    private int fromType;
    /**
     * onActivityResult finishes this screen for any result coming back with this code.
     */
    int REQUEST_CODE = 17;

    private DisplayImageOptions imageOptions; // 显示图片的配置
    /**
     * Builds the image options once per instance: memory and disk caching, EXIF orientation, and
     * the default circle drawable when the URI is empty or loading fails.
     */
    public ConnectLungEquipmentActivity() {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)// 缓存在内存
                .cacheOnDisk(true)// 缓存在文件中
                .showImageForEmptyUri(R.drawable.circle_default)// uri为空或null时显示的图片
                .showImageOnFail(R.drawable.circle_default)
                .considerExifParams(true)
                .build();// 创建配置过得DisplayImageOptions对象
    }


    /**
     * Acts only while alertDialog is showing: it dismisses the dialog and opens the monitor screen
     * for a result, whose return then finishes this activity.
     */
    final void goToMonitor() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            Intent intent = new Intent(ConnectLungEquipmentActivity.this, MearMonitorQuipMentActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * When unbound, the list dialog is created lazily on first use and reused later, and it is
     * shown only when the activity is not finishing and the dialog is not already visible. When
     * bound, autoConnect runs instead.
     */
    final void startConnecting() {
        if (!bound) {
            if (deviceDialog == null)
                deviceDialog = new DeviceListDialog(ConnectLungEquipmentActivity.this, deviceAdapter);
            if (!isFinishing() && !deviceDialog.isShowing()) {
                deviceDialog.show();
            }
        } else
            autoConnect();
        statusText.setVisibility(View.INVISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        scanProgress = 0;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        Log.i(TAG7, "设置地址:" + deviceAddress);
    }

    /**
     * When bound, the first scanned device whose name equals the stored Bluetooth name supplies
     * the address; for names [A, X, X] with stored name X, index 1 is used and the loop stops. If
     * no name matches, nothing is started here. When unbound, an existing connection leads to a
     * bind request, and otherwise it connects to the address set earlier.
     */
    public void autoConnect() {
        if (bound) {
            int i = 0;
            while (i < deviceAdapter.getCount()) {
                Log.i(TAG7, "绑定设备名称" + monitorEquipmentData.getBluetoothname() + "搜索到的设备名称" + deviceAdapter.getDeviceName(i));
                if (monitorEquipmentData.getBluetoothname().equals(deviceAdapter.getDeviceName(i))) {
                    String address = deviceAdapter.getDeviceAddress(i);
                    setDeviceAddress(address);
                    connectToDevice();
                    break;
                }
                i++;
            }
        } else {
            if (connectState == STATE_CONNECTED)
                requestBind();
            else
                connectToDevice();
        }
        // Once a connection has been started, both discovery and the LE scan are halted so that no
        // further results arrive, and the old timer is replaced by a fresh 10-second countdown.
        if (connecting) {
            scanStopped = true;
            bluetoothAdapter.cancelDiscovery();
            bluetoothAdapter.stopLeScan(this);
            scanTimer.stop();
            scanAgainButton.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            scanProgress = 0;
            startScanTimer();
        }
    }

    /**
     * Each call makes a new CountdownTimer and drops the reference to the old one, so callers stop
     * the previous timer first; the listener is attached right after start.
     */
    private void startScanTimer() {
        scanTimer = new CountdownTimer(scanTimeout * 1000, 1000);
        scanTimer.start();
        scanTimer.setListener(new ConnectLungScanCallback(this));
    }

    /**
     * Stops classic discovery and the LE scan, and shows the not-found text only when the list is
     * empty. The UI then follows the state: a tick when connected, hidden status while connecting,
     * and otherwise the scan-again button, plus rebound when bound. It needs scanTimer to exist,
     * which startScan in initViews ensures before onDestroy can call this.
     */
    public void stopScan() {
        scanStopped = true;
        bluetoothAdapter.cancelDiscovery();
        bluetoothAdapter.stopLeScan(this);
        if (deviceAdapter.getCount() == 0) {
            statusText.setText(R.string.str_not_found);
            statusText.setVisibility(View.VISIBLE);
        }
        loadingProgress.setVisibility(View.GONE);
        tickImage.setVisibility(View.GONE);
        if (connectState == STATE_CONNECTED) {
            tickImage.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.INVISIBLE);
        } else if (connecting) {
            statusText.setVisibility(View.INVISIBLE);
        } else {
            updateButtons(true);
        }
        scanTimer.stop();
        scanProgress = 0;
    }

    /**
     * Scan-again is shown only after scanning stops, and rebound is shown only for a bound device.
     */
    private void updateButtons(boolean stopped) {
        if (stopped) {
            scanAgainButton.setVisibility(View.VISIBLE);
        } else {
            scanAgainButton.setVisibility(View.GONE);
        }
        if (bound) {
            reboundButton.setVisibility(View.VISIBLE);
        } else {
            reboundButton.setVisibility(View.GONE);
        }
    }

    /**
     * Clears connecting so that a new connection can start, empties the list so that stale devices
     * cannot be matched, and marks the state as failed until ConnectThread reports a connection.
     */
    private void startScan() {
        connecting = false;
        deviceAdapter.clear();
        scanStopped = false;
        bluetoothAdapter.startLeScan(this);
        statusText.setVisibility(View.INVISIBLE);
        updateButtons(false);
        loadingProgress.setVisibility(View.VISIBLE);
        tickImage.setVisibility(View.GONE);
        startScanTimer();
        connectState = STATE_FAILED;
    }

    /**
     * The receiver and handler are separate classes that hold this activity; the receiver is
     * registered in initData and unregistered in onDestroy.
     */
    private final BroadcastReceiver bluetoothReceiver = new ConnectLungEquipmentReceiver(this);
    Handler handler = new ConnectLungEquipmentHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_lung_equipment;
    }

    /**
     * Loads the equipment data and bound flag used by initViews and autoConnect. It listens for
     * two vendor GATT broadcast actions plus adapter state changes, and registers with EventBus so
     * the onEventMainThread methods get bind and unbind results.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("from", 0);
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        monitorEquipmentData = FeeDoctorApplication.getEquipmentData();
        bound = monitorEquipmentData.isBind();
        deviceAdapter = new DeviceAdapter(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcom.gatt.device_found");
        filter.addAction("com.broadcom.gatt.connection_state");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter);

        EventBus.getDefault().register(this);
        currentActivity = this;
    }

    /**
     * Fills the header, buttons and device name from the equipment data, shows the name only when
     * it is non-empty, then starts the tick animation and the first scan right away.
     */
    @Override
    protected void initViews() {
        CircleImageView civPhoto = (CircleImageView) findViewById(R.id.civ_intelligence_photo);
        ImageLoader.getInstance().displayImage(monitorEquipmentData.getDeviceimageurl(), civPhoto, imageOptions);
        headerView = (HeaderView) this.findViewById(R.id.headerView);// 标题
        scanAgainButton = (Button) this.findViewById(R.id.btn_scan_again);// 重新扫描
        reboundButton = (Button) this.findViewById(R.id.btn_rebound);
        reboundButton.setOnClickListener(this);
        // Stays hidden until updateButtons shows it for a bound device after a scan stops.
        reboundButton.setVisibility(View.GONE);
        unknownButton = (Button) this.findViewById(R.id.btn_unknow_intelligence);
        statusText = (TextView) this.findViewById(R.id.tv_connect_status);
        deviceNameText = (TextView) this.findViewById(R.id.tv_intelligence_testing);
        if (monitorEquipmentData != null) {
            if (!TextUtils.isEmpty(monitorEquipmentData.getDevicename())) {
                deviceNameText.setText(monitorEquipmentData.getDevicename());
            }
        }
        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        tickImage = (ImageView) findViewById(R.id.iv_tick);
        tickImage.setImageResource(R.drawable.anim_tick);
        AnimationDrawable tickDraw = (AnimationDrawable) tickImage.getDrawable();
        // Stopping before start makes the tick animation replay from its first frame.
        if (tickDraw.isRunning()) {
            tickDraw.stop();
        }
        tickDraw.start();
        startScan();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new ConnectLungBackListener(this));
        scanAgainButton.setOnClickListener(this);
        unknownButton.setOnClickListener(this);
    }

    /**
     * Does nothing while a connection attempt is flagged. Otherwise it starts disconnectAsync,
     * then a ConnectThread for deviceAddress, and sets connecting; an empty address only shows a
     * toast and leaves connecting false.
     */
    public void connectToDevice() {
        if (!connecting) {
            disconnectAsync();
            if (!TextUtils.isEmpty(deviceAddress)) {
                remoteDevice = btAdapter.getRemoteDevice(deviceAddress);
                connectThread = new ConnectThread();
                connectThread.start();
                connecting = true;
            } else {
                Toast.makeText(ConnectLungEquipmentActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Rescans from scratch, clearing the list and connection flag.
            case R.id.btn_scan_again:
                startScan();
                break;
            case R.id.btn_unknow_intelligence:// 查看如何检测
                Intent intent = new Intent(this, LungFunctionInstructionActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_rebound:
                // Asks for confirmation before acting; the outcome is handled by
                // ConnectLungDoneCallback.
                DialogUtils.showAlertDialog(this, getString(R.string.title_remind), getString(R.string.lung_unbound), false, new ConnectLungDoneCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes whatever resultCode the monitor screen returned.
        if (requestCode == REQUEST_CODE) {
        	finish();
        }
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi,
                         byte[] scanRecord) {
        // Scan callbacks do not always arrive on the main thread, so the list change runs there,
        // as the list reads it, followed by a handler message for the UI. Unnamed devices are
        // skipped because bound devices are matched by name.
        if (scanStopped)
            return;
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceAdapter.updateDevice(device, rssi, 0);
                handler.sendEmptyMessage(MSG_DEVICE_FOUND);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * stopScan runs first while the views and timer still exist. Pending bind and unbind requests
     * are cancelled, the connection teardown is started, and EventBus is unregistered so no result
     * reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        stopScan();
        unregisterReceiver(bluetoothReceiver);
        if (bindRequest != null)
            bindRequest.cancel();
        if (unbindRequest != null)
            unbindRequest.cancel();
        disconnectAsync();
        EventBus.getDefault().unregister(this);
        deviceDialog = null;
        if (currentActivity == this)
            currentActivity = null;
        super.onDestroy();
    }

    /**
     * Sends an empty extras map; the outcome arrives in onEventMainThread(BindDeviceModel).
     */
    final void requestBind() {
        HashMap<String, Object> extras = new HashMap<String, Object>();
        bindRequest = new BindDeviceRequest(this, extras);
        bindRequest.execute();
    }


    /**
     * On failure it shows the server message, if any, and stops; on success the handler takes over
     * with MSG_BIND_SUCCESS.
     */
    public void onEventMainThread(BindDeviceModel bean) {
        if (!bean.isSuccess) {
            if (!TextUtils.isEmpty(bean.msg))
                DialogUtils.showMessage(this, bean.msg);
            return;
        }
        handler.sendEmptyMessage(MSG_BIND_SUCCESS);
    }

    public void requestUnbind() {
        unbindRequest = new UnbindDeviceRequest(this, monitorEquipmentData.getDevicecode());
        unbindRequest.execute();
    }

    /**
     * The server message is shown whether or not the call worked; on success the device counts as
     * unbound and a fresh scan begins, so the next connection goes through the list dialog.
     */
    public void onEventMainThread(UnbindDeviceModel bean) {
        if (!TextUtils.isEmpty(bean.msg))
            DialogUtils.showMessage(this, bean.msg);
        if (!bean.isSuccess)
            return;
        bound = false;
        startScan();
    }

    ConnectThread connectThread = null;
    private BluetoothDevice remoteDevice = null;
    ReceiveThread receiveThread = null;
    /**
     * Static so that sendCommand can reach the socket; it is written by ConnectThread.
     */
    static BluetoothSocket bluetoothSocket = null;

    /**
     * Blocking read loop on the socket's input stream. Each read is copied into an array of
     * exactly the bytes received, and chunks of 16 or more bytes go to parseResponse while shorter
     * ones post an empty PeakFlowData. The hex text plus any parsed text then goes to the handler
     * as MSG_DATA_RECEIVED. An IOException closes the stream and ends the thread.
     */
    class ReceiveThread extends Thread {

        private ReceiveThread() {
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024 * 10];
            int length = 0;
            InputStream inputStream = null;

            try {
                inputStream = bluetoothSocket.getInputStream();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            while (true) {
                try {
                    if ((length = inputStream.read(buffer)) > 0) {
                        byte[] byteArray = new byte[length];
                        for (int index = 0; index < length; index++) {
                            byteArray[index] = buffer[index];
                        }
                        PeakFlowData dataResult = null;
                        // A chunk of exactly 16 bytes still reaches parseResponse, which returns
                        // empty data for it because it checks length <= 16.
                        if (byteArray.length >= 16) {
                            dataResult = parseResponse(byteArray);
                        } else {
                            EventBus.getDefault().post(new PeakFlowData());
                        }
                        String hexText = HexUtils.toHexString(byteArray);
                        Log.i(TAG7, "设备返回的16数据：" + hexText);
                        Message msg = new Message();
                        msg.obj = hexText + "\n" + (dataResult == null ? "" : dataResult.data);
                        msg.what = ConnectLungEquipmentActivity.MSG_DATA_RECEIVED;
                        ConnectLungEquipmentActivity.this.handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    break;
                }
            }

        }

    }

    /**
     * Creates an insecure RFCOMM socket to a fixed service UUID and sends a status message before
     * and after the blocking connect. It then starts the receive loop and marks the state
     * connected before sending MSG_CONNECTED, so the handler sees the new state. Any exception
     * ends in MSG_CONNECT_FAILED, and connecting stays set.
     */
    class ConnectThread extends Thread {

        private ConnectThread() {
        }

        @Override
        public void run() {

            try {
                bluetoothSocket = remoteDevice
                        .createInsecureRfcommSocketToServiceRecord(UUID
                                .fromString("00001101-0000-1000-8000-00805F9B34FB"));

                Message msg = new Message();
                msg.obj = "请稍候，正在连接服务器:" + deviceAddress;
                msg.what = 0;
                ConnectLungEquipmentActivity.this.handler.sendMessage(msg);

                bluetoothSocket.connect();

                msg = new Message();
                msg.obj = "已经连接上服务端！可以发送信息。";
                msg.what = 0;
                ConnectLungEquipmentActivity.this.handler.sendMessage(msg);

                receiveThread = new ReceiveThread();
                receiveThread.start();
                connectState = STATE_CONNECTED;
                handler.sendEmptyMessage(MSG_CONNECTED);

            } catch (Exception e) {
                Log.e("connect", "", e);
                Message msg = new Message();
                msg.obj = "连接服务端异常！断开连接重新试一试。";
                msg.what = MSG_CONNECT_FAILED;
                ConnectLungEquipmentActivity.this.handler.sendMessage(msg);
            }

        }
    }


    /**
     * Runs ConnectLungCloseThread off the calling thread; it is started before each new connection
     * and again in onDestroy.
     */
    private void disconnectAsync() {
        Thread thread = new ConnectLungCloseThread(this);
        thread.start();
    }

    /**
     * Writes one byte at a time with a 10 ms pause, so a 6-byte command blocks the caller for at
     * least 60 ms. Write errors are only logged. Without a socket it shows a toast on
     * currentActivity, or on the application context once that screen is gone.
     */
    public static void sendCommand(String hexComand) {
        if (bluetoothSocket == null) {
            Toast.makeText(currentActivity != null ? currentActivity : FeeDoctorApplication.getContext(),
                    "没有连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                byte[] byteArray = HexUtils.hexStringToBytes(hexComand);
                OutputStream outputStream = bluetoothSocket.getOutputStream();

                // write(int) sends only the low 8 bits, so each unboxed Byte goes out as a single
                // byte.
                for (Byte binary : byteArray) {
                    outputStream.write(binary);
                    // 每个字节之间延时10毫秒
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs on the receive thread. Byte 16 is the command code, so frames of 16 bytes or fewer
     * return empty data. For commands 04, 05, 06 and 09 the payload is bytes 19 through length −
     * 3, dropping the last two; a 27-byte frame gives indices 19 to 24, which is 27 − 21 = 6
     * bytes. Text goes into the returned object, while 08 and 09 post a separate PeakFlowData on
     * EventBus.
     */
    private PeakFlowData parseResponse(byte[] result) {
        //这里需要按协议解析一下数据
        int length = result.length;
        PeakFlowData peakData = new PeakFlowData();
        if (length <= 16) {
            return peakData;
        }
        byte codeByte = result[16];
        String comandSet = HexUtils.toHexString(new byte[]{codeByte});
        int count = 0;
        if (comandSet.equals("01")) {

            // Copies bytes 1 to 15, 15 bytes that fill the array, then signals MSG_RESULT_SHOWN to
            // the handler.
            byte[] byteArray = new byte[15];
            for (int i = 0; i < length; i++) {
                if (i > 0 && i < 16) {
                    byteArray[count++] = result[i];
                }
            }
            String hexString = HexUtils.toHexString(byteArray);
            handler.sendEmptyMessage(MSG_RESULT_SHOWN);
        } else if (comandSet.equals("04") && length >= 21) {

            byte[] byteArray = new byte[length - 2 - 19];
            for (int i = 0; i < length; i++) {
                if (i > 18 && i < length - 2) {
                    byteArray[count++] = result[i];
                    if (i == length - 3) {
                        String hexString = HexUtils.toHexString(byteArray);
                        StringBuffer buffer = new StringBuffer();
                        int hexLen = hexString.length() / 2;
                        for (int j = 0; j < hexLen; j++) {
                            String str = hexString.substring(j * 2, j * 2 + 2);
                            if (j == 0)
                                buffer.append(str + "年");
                            else if (j == 1)
                                buffer.append(str + "月");
                            else if (j == 2)
                                buffer.append(str + "日");
                            else if (j == 3)
                                buffer.append(str + "时");
                            else if (j == 4)
                                buffer.append(str + "分");
                            else if (j == 5)
                                buffer.append(str + "秒");
                        }
                        peakData.data = buffer.toString();
                    }
                }
            }

        } else if (comandSet.equals("05") && length >= 21) {

            // Splits the payload hex into 4-digit groups, one per two bytes; a 25-byte frame gives
            // a 4-byte payload, 8 digits, 2 groups. The first group is labelled as the high alarm
            // and every later group as the low alarm.
            byte[] byteArray = new byte[length - 2 - 19];
            for (int i = 0; i < length; i++) {
                if (i > 18 && i < length - 2) {
                    byteArray[count++] = result[i];
                }
            }
            String hexString = HexUtils.toHexString(byteArray);

            StringBuffer buffer = new StringBuffer();
            int hexLen = hexString.length() / 4;
            for (int j = 0; j < hexLen; j++) {
                String str = hexString.substring(j * 4, j * 4 + 4);
                int v = HexUtils.hexToInt(str);
                if (j == 0)
                    buffer.append("高报:" + v + ",");
                else
                    buffer.append("低报:" + v);
            }
            peakData.data = buffer.toString();

        } else if (comandSet.equals("06") && length >= 21) {
            byte[] byteArray = new byte[length - 2 - 19];
            for (int i = 0; i < length; i++) {
                if (i > 18 && i < length - 2) {
                    byteArray[count++] = result[i];
                }
            }
            String hexString = HexUtils.toHexString(byteArray);
            // The payload is split wherever its hex text contains "0a". Fields are then read from
            // the start of each record, and the last read ends at digit 24 (6 date bytes = 12 digits
            // plus three 4-digit values), hence the 24-digit check.
            String[] hexStringArry = hexString.toLowerCase(Locale.getDefault()).split("0a");
            StringBuffer buffer = new StringBuffer();
            if (hexStringArry != null) {
                for (int i = 0; i < hexStringArry.length; i++) {
                    String item = hexStringArry[i];
                    // Records shorter than 24 digits are skipped so the substrings below stay in
                    // range; digits past 24 are ignored.
                    if (item == null || "".equals(item) || item.length() < 24)
                        continue;

                    for (int j = 0; j < 6; j++) {
                        String str = item.substring(j * 2, j * 2 + 2);
                        if (j == 0)
                            buffer.append(str + "年");
                        else if (j == 1)
                            buffer.append(str + "月");
                        else if (j == 2)
                            buffer.append(str + "日");
                        else if (j == 3)
                            buffer.append(str + "时");
                        else if (j == 4)
                            buffer.append(str + "分");
                        else if (j == 5)
                            buffer.append(str + "秒");
                    }
                    // The three values sit at digits 12–15, 16–19 and 20–23, right after the six
                    // date bytes.
                    for (int j = 0; j < 3; j++) {
                        String str = item.substring(j * 4 + 12, j * 4 + 12 + 4);
                        int v = HexUtils.hexToInt(str);
                        if (j == 0)
                            buffer.append("PEF:" + v + ",");
                        else if (j == 1)
                            buffer.append("FEV1:" + v + ",");
                        else if (j == 2)
                            buffer.append("FVC:" + v + ",");
                    }
                    buffer.append("\n");
                }
            }
            peakData.data = "数据：" + buffer.toString();

        } else if (comandSet.equals("08")) {

            EventBus.getDefault().post(new PeakFlowData());

        } else if (comandSet.equals("09") && length >= 27) {
            byte[] byteArray = new byte[length - 2 - 19];
            for (int i = 0; i < length; i++) {
                if (i > 18 && i < length - 2) {
                    byteArray[count++] = result[i];
                }
            }
            String hexString = HexUtils.toHexString(byteArray);
            StringBuffer buffer = new StringBuffer();
            PeakFlowData data = new PeakFlowData();
            for (int j = 0; j < 3; j++) {
                String str = hexString.substring(j * 4, j * 4 + 4);
                int v = HexUtils.hexToInt(str);
                if (j == 0) {
                    buffer.append("PEF:" + v + ",");
                    data.pef = v;
                } else if (j == 1) {
                    buffer.append("FEV1:" + v + ",");
                    // FEV1 and FVC are divided by 100 as floats, while PEF is stored unscaled.
                    data.fev1 = v / 100f;
                } else if (j == 2) {
                    buffer.append("FVC:" + v + ",");
                    data.fvc = v / 100f;
                }
            }
            peakData.data = "测试完数据：" + buffer.toString();
            // With fromType 1 it opens the lung-function screen with the data, closes this one,
            // and then posts the same object with formtype set to 1; otherwise the data is posted
            // unchanged.
            if (fromType == 1) {
                Intent intent = new Intent(this, LungFucationActivity.class);
                intent.putExtra("from", 0);
                intent.putExtra("PeakFlowData", data);
                startActivity(intent);
                finish();
                data.formtype = 1;
                EventBus.getDefault().post(data);
            } else {
                EventBus.getDefault().post(data);
            }
        }

        return peakData;

    }

}
