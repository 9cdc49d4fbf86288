/*
 * Binds a monitoring device over Bluetooth GATT. initData binds two GattAppService connections,
 * registers with EventBus and for GATT broadcasts, and takes the device from FeeDoctorApplication;
 * onResume then asks whichever services are present to connect to deviceCode. onDataReceived takes
 * incoming characteristic values, drops frames until one starting with fd8a0d arrives, and then
 * routes frames by hex prefix to handlers. These handlers fill the time, battery and record views,
 * collect records into dataBuffer and then dataPackets, and send replies through
 * writeCharacteristic. The bind button checks the drug count and the chosen upload option and
 * sends a BindDeviceRequest; a successful BindDeviceModel event posts MSG_BIND_SUCCESS to the
 * handler. releaseResources undoes all registrations exactly once, guarded by destroyed, whether
 * startSyncActivity or onDestroy reaches it first.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.blueTooth.GattAppService;
import com.velreNex.mode.BindDeviceModel;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.request.BindDeviceRequest;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.HexUtils;
import com.velreNex.util.TimeUtils;
import com.velreNex.view.CommonDialog;
import com.velreNex.view.OptionPickerDialog;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class BindMonitorQuipMentActivity extends BaseActivity implements
        View.OnClickListener {
    // 状态机
    private final static int STATE_IDLE = 0;
    private final static int STATE_SCANNING = 1;
    private final static int STATE_PAIRED = 2;
    private final static int STATE_TRANSFER = 4;

    private final static int MAX_DATA_LENGTH = 136;
    /**
     * Request code for SyncDeviceInfoActivity, stored in syncRequestCode and compared in
     * onActivityResult.
     */
    private static final int DEFAULT_REQUEST_CODE = 0x11;

    /**
     * onResume sets it to STATE_SCANNING. setNotifyEnabled and setIndicateEnabled act only while
     * it equals STATE_TRANSFER.
     */
    int connectState;
    /**
     * Message codes for BindMonitorQuipMentHandler; MSG_BIND_SUCCESS is sent from
     * onEventMainThread.
     */
    private final static int MSG_BIND_SUCCESS = 18;
    private final static int MSG_TIMEOUT = 19;
    private final static String TAG2 = BindMonitorQuipMentActivity.class
            .getSimpleName();
    /**
     * Static, so its value outlives an instance; initData resets it to -1. -1 means no upload
     * option is chosen yet, and 0 to 2 index uploadNotiCodes.
     */
    public static int selectedIndex = -1;

    private CircleImageView photoView;

    private ImageView tickView;

    private TextView powerView;

    private EditText drugNumEdit;

    private TextView deviceNameView;

    private MonitorEquipmentData device;

    private BindDeviceRequest bindRequest;
    GattAppService notifyService;
    BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Record which modes were switched on through notifyService, so releaseResources turns off
     * only those.
     */
    private boolean indicateEnabled, notifyEnabled;
    private boolean otherIndicateEnabled;

    public final static String EXTRA_DEVICE_NAME = "NAME";
    public final static String EXTRA_DEVICE_ADDRESS = "ADDRESS";
    public final static String EXTRA_SERVICE_UUID = "SERVICE";
    public final static String EXTRA_CHARACTERISTIC_UUID = "CHARACTERISTIC";
    String deviceCode;
    UUID serviceUuid, characteristicUuid;
    CommonDialog loadingDialog;
    /**
     * Set by the first frame starting with fd8a0d. Until then onDataReceived drops every frame
     * except the fd8b06 check.
     */
    boolean headerReceived = false;
    /**
     * Gates the fb01 reply to fd8b06 frames; while it is false, each such frame sends fb01 again.
     */
    private boolean loginSent = false;
    private boolean uploadStarted = false;
    private boolean otherIndicateEnabledFlag;
    /**
     * Commands go out through the service taken from ConnectEquipmentActivity.gattService, not
     * through the two services bound here.
     */
    GattAppService writeService;
    BluetoothGattCharacteristic writeCharacteristic;
    private HeaderView header;

    private TimeRefresher timeRefresher;
    private TextView timeView;
    long deviceTime;
    private TextView uploadView;

    /**
     * Sent as "uploadnoti" in the bind request; selectedIndex picks the entry.
     */
    private String[] uploadNotiCodes = {"0", "1", "2"};

    /**
     * Six-byte records taken from dataBuffer. Each one is inserted at index 0, so the list ends up
     * in reverse buffer order.
     */
    private ArrayList<byte[]> dataPackets = new ArrayList<byte[]>();
    private String savedName;
    AlertDialog alertDialog;
    /**
     * Next free position in dataBuffer, advanced by appendToBuffer.
     */
    private int dataOffset;
    /**
     * True while record frames are being collected; handleDataPacket clears it once the data is
     * complete or there are no records.
     */
    private boolean receiving;
    private ArrayList<Integer> receivedValues;
    private boolean dataComplete;
    /**
     * Number of six-byte records announced by the record header frame.
     */
    private int packetCount;
    private int syncRequestCode = DEFAULT_REQUEST_CODE;
    /**
     * Set by releaseResources. It blocks a second release and stops startSyncActivity after
     * teardown.
     */
    private boolean destroyed;

    /**
     * alertDialog must already be assigned before this runs. Resources are released right after
     * the sync screen starts, so no GATT traffic reaches this activity while that screen is open,
     * and onDestroy later skips the release.
     */
    final void startSyncActivity() {
        if (!destroyed) {
            alertDialog.dismiss();
            Intent intent = new Intent(this, SyncDeviceInfoActivity.class);
            startActivityForResult(intent, syncRequestCode);
            releaseResources();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the sync screen, including cancel, also closes this screen.
        if (requestCode == syncRequestCode) {
            finish();
        }
    }

    /**
     * Shows deviceTime in timeView; handleTimeResponse removes any pending run of it from the
     * handler.
     */
    class TimeRefresher implements Runnable {

        @Override
        public void run() {
            timeView.setText(TimeUtils.formatTimestamp(deviceTime));
        }

    }

    /**
     * 发送指令
     */
    public void sendCommand(String data, boolean needRefreshBat) {
        // The hex string is converted to bytes before the null check, but nothing is written when
        // writeCharacteristic is null; a toast is shown instead. needRefreshBat does not change
        // what is sent.
        Log.i(TAG2, "准备发送" + data);
        byte[] value = HexUtils.hexStringToBytes(data);
        if (writeCharacteristic == null) {
            Toast.makeText(this, "mCharacteristic is null",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        writeCharacteristic.setValue(value);
        writeService.writeCharacteristic(writeCharacteristic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_equipment;

    }

    @Override
    protected void initData() {
        super.initData();
        serviceUuid = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        characteristicUuid = UUID
                .fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
        // If the application holds no device, deviceCode stays null and onResume connects with
        // null.
        device = FeeDoctorApplication.getEquipmentData();
        if (device != null) {
            deviceCode = device.getDevicecode();
        }

        // The same service intent is bound through two separate connections; releaseResources
        // unbinds both.
        Intent altItent = new Intent(this, GattAppService.class);
        bindService(altItent, serviceConnection, BIND_AUTO_CREATE);
        bindService(altItent, otherServiceConnection, BIND_AUTO_CREATE);
        writeService = ConnectEquipmentActivity.gattService;
        // Clears the option left by an earlier instance, since the field is static.
        selectedIndex = -1;

        // Both registrations are undone in releaseResources; the receiver matches the three GATT
        // actions and Bluetooth on/off changes.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcom.gatt.connection_state");
        intentFilter.addAction("com.broadcom.gatt.refreshed");
        intentFilter.addAction("com.broadcom.gatt.read");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);

    }

    @Override
    protected void initViews() {
        photoView = (CircleImageView) findViewById(R.id.civ_intelligence_photo);
        // imageOptions is declared further down, but field initializers run during construction,
        // before onCreate reaches this method.
        ImageLoader.getInstance().displayImage(device.getDeviceimageurl(),
                photoView, imageOptions);
        tickView = (ImageView) findViewById(R.id.iv_tick);
        tickView.setImageResource(R.drawable.anim_tick);
        uploadView = (TextView) findViewById(R.id.tv_upload_data);
        // Stopping first makes the tick animation restart from its first frame.
        AnimationDrawable tickAnima = (AnimationDrawable) tickView.getDrawable();
        if (tickAnima.isRunning()) {
            tickAnima.stop();
        }
        tickAnima.start();
        powerView = (TextView) findViewById(R.id.tv_devicePower);
        loadingDialog = new CommonDialog(this);

        drugNumEdit = (EditText) findViewById(R.id.et_drug_num);
        timeView = (TextView) findViewById(R.id.tv_deviceTime);

        deviceNameView = (TextView) findViewById(R.id.tv_intelligence_testing);
        deviceNameView.setText(device.getDevicename());

        header = (HeaderView) findViewById(R.id.headerView);
        // Replaces the dialog created above. The one shown here stays up until
        // handleBatteryResponse dismisses it.
        loadingDialog = new CommonDialog(this);
        loadingDialog.show();

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        drugNumEdit.setOnEditorActionListener(new EditorDoneKeyboardListener(
                this));
        findViewById(R.id.rl_upload_data).setOnClickListener(this);
        findViewById(R.id.btn_bindImmediately).setOnClickListener(this);
        header.setOnHeaderClickListener(new BindMonitorHeaderListener(this));
    }

    /**
     * For each service and characteristic pair: when not in STATE_TRANSFER or either part is null,
     * only the flag is cleared and nothing is sent; otherwise the request goes to the service and
     * the flag records it.
     */
    void setNotifyEnabled(boolean isEnabled) {
        if (connectState != STATE_TRANSFER || notifyService == null
                || notifyCharacteristic == null) {
            notifyEnabled = false;
        } else {
            notifyEnabled = isEnabled;
            notifyService.setCharacteristicNotification(isEnabled, notifyCharacteristic);
        }

        if (connectState != STATE_TRANSFER || otherNotifyService == null
                || otherNotifyCharacteristic == null) {
            otherIndicateEnabled = false;
        } else {
            otherIndicateEnabled = isEnabled;
            otherNotifyService.setCharacteristicNotification(isEnabled, otherNotifyCharacteristic);
        }
    }

    /**
     * Same rule as setNotifyEnabled, but for indication. Its own flags let releaseResources undo
     * notification and indication separately.
     */
    void setIndicateEnabled(boolean isEnabled) {
        if (connectState != STATE_TRANSFER || notifyService == null
                || notifyCharacteristic == null) {
            indicateEnabled = false;
        } else {
            indicateEnabled = isEnabled;
            notifyService.setCharacteristicIndication(indicateEnabled, notifyCharacteristic);
        }

        if (connectState != STATE_TRANSFER || otherNotifyService == null
                || otherNotifyCharacteristic == null) {
            otherIndicateEnabledFlag = false;
        } else {
            otherIndicateEnabledFlag = isEnabled;
            otherNotifyService.setCharacteristicIndication(otherIndicateEnabledFlag,
                    otherNotifyCharacteristic);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bindService completes asynchronously, so on the first resume either service may still be
        // null and no connect happens here. Both services connect to the same deviceCode.
        if (notifyService != null) {
            connectState = STATE_SCANNING;
            notifyService.connect(deviceCode);
        }
        if (otherNotifyService != null) {
            connectState = STATE_SCANNING;
            otherNotifyService.connect(deviceCode);
        }
    }

    private void releaseResources() {
        // unregisterReceiver and unbindService throw IllegalArgumentException when repeated, so
        // this guard keeps a second call from reaching them.
        if (!destroyed) {
            unregisterReceiver(bluetoothReceiver);
            unbindService(serviceConnection);
            unbindService(otherServiceConnection);
            if (notifyService != null && notifyCharacteristic != null) {
                if (notifyEnabled) {
                    notifyService.setCharacteristicNotification(false, notifyCharacteristic);
                }
                if (indicateEnabled) {
                    notifyService.setCharacteristicIndication(false, notifyCharacteristic);
                }
                notifyEnabled = false;
                indicateEnabled = false;
            }

            if (otherNotifyService != null && otherNotifyCharacteristic != null) {
                if (otherIndicateEnabled) {
                    otherNotifyService.setCharacteristicNotification(false, otherNotifyCharacteristic);
                }
                if (otherIndicateEnabledFlag) {
                    otherNotifyService.setCharacteristicIndication(false, otherNotifyCharacteristic);
                }
                otherIndicateEnabled = false;
                otherIndicateEnabledFlag = false;
            }

            // Clearing the services makes any later onResume skip connect.
            notifyService = null;
            otherNotifyService = null;
            if (bindRequest != null) {
                bindRequest.cancel();
            }
            EventBus.getDefault().unregister(this);
            destroyed = true;
        }
    }

    @Override
    protected void onDestroy() {
        // releaseResources does nothing here if startSyncActivity already ran it.
        super.onDestroy();
        // 资源释放
        releaseResources();
        setResult(RESULT_CANCELED);
    }

    /**
     * Left at its previous value, initially 0, when the input is not numeric.
     */
    private int drugCount;

    /**
     * 验证输入数据
     */
    private boolean checkInput() {
        String drugCountStr = drugNumEdit.getText().toString();
        if (TextUtils.isEmpty(drugCountStr)) {
            DialogUtils.showMessageRes(this, R.string.drug_count_empty);
            return true;
        }
        if (selectedIndex == -1) {
            DialogUtils.showMessageRes(this, R.string.notify_no_choose);
            return true;
        }
        // Example: "12" sets drugCount to 12; text that StringUtil.isNumeric rejects still passes
        // the check.
        if (StringUtil.isNumeric(drugCountStr)) {
            drugCount = Integer.parseInt(drugCountStr);
        }
        return false;
    }

    /**
     * 执行绑定
     */
    private void submitBind() {
        if (!checkInput()) {
            HashMap<String, Object> builder = new HashMap<String, Object>();
            builder.put("drugcount", drugCount);
            // selectedIndex is 0 to 2 here because checkInput rejects -1.
            builder.put("uploadnoti", uploadNotiCodes[selectedIndex]);
            bindRequest = new BindDeviceRequest(this, builder);
            bindRequest.execute();
        }
    }

    /**
     * Runs on the main thread through EventBus. A failure shows the server message when there is
     * one; a success is handed to the handler.
     */
    public void onEventMainThread(BindDeviceModel event) {
        if (!event.isSuccess) {
            if (!TextUtils.isEmpty(event.msg)) {
                DialogUtils.showMessage(this, event.msg);
            }
            return;
        }
        handler.sendEmptyMessage(MSG_BIND_SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_upload_data:
            // The dialog gets the current index and uploadView to display the choice.
            new OptionPickerDialog(this, selectedIndex, uploadView).show();
            break;

        case R.id.btn_bindImmediately:
            submitBind();
            break;

        default:
            break;
        }
    }

    /**
     * These fields are built during construction, so initData can already bind serviceConnection
     * and register bluetoothReceiver.
     */
    Handler handler = new BindMonitorQuipMentHandler(this);

    private final ServiceConnection serviceConnection = new BindMonitorServiceConnection(
            this);

    private final ServiceConnection otherServiceConnection = new BindMonitorSecondServiceConnection(this);

    private final BroadcastReceiver bluetoothReceiver = new GattBroadcastReceiver(this);
    BluetoothGattCharacteristic otherNotifyCharacteristic;
    GattAppService otherNotifyService;
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default)
            .considerExifParams(true).build();

    public void sendHandshake() {
        sendCommand("fe81064d4c4b38383801", true);
    }

    /**
     * Collects record bytes across frames. appendToBuffer stops at 127 bytes, which holds 21 whole
     * six-byte records.
     */
    private byte[] dataBuffer = new byte[127];

    private void handleDataPacket(byte[] value) {
        String valueString = HexUtils.bytesToHexTrimmed(value, 0);
        valueString = valueString.replace(" ", "");
        // When the byte slice read from index 3 is zero, there are no records: collection is
        // marked done and stops here.
        if (valueString.startsWith("fd8502")) {
            // 设备没有历史记录
            if (HexUtils.hexArrayToLong(HexUtils.bytesToHexArray(HexUtils
                    .subBytes(value, 3, 1))) == 0) {
                Toast.makeText(this, R.string.no_history_alert,
                        Toast.LENGTH_SHORT).show();
                dataComplete = true;
                receiving = false;
                return;
            }
            receiving = true;
        }
        if (!dataComplete) {
            if (receiving) {
                // 253 and 133 are the fd and 85 bytes of the header. Bytes 2 and 3 give the
                // length, low byte first. Example: 0c 00 gives n = 12*1 + 0*256 = 12, so
                // packetCount 2, and the bytes after the 4-byte header are buffered.
                if (value.length >= 4 && value[0] == (byte) 253 && value[1] == (byte) 133) {

                    // 第2、3字节为数据总长度（低位在前），每条记录6字节
                    String[] tempArray = HexUtils.bytesToHexArray(value);
                    int n = 0;
                    for (int j = 2; j < 4; j++) {
                        n += Integer.parseInt(tempArray[j], 16)
                                * Math.pow(256, j - 2);
                    }
                    packetCount = n / 6;
                    appendToBuffer(value, 4);
                }

                // Frames without the fd lead byte are continuation frames and are buffered whole.
                if (value[0] != (byte) 253) {
                    appendToBuffer(value, 0);
                }
            }
            // A last byte of 5 ends collection, checked even when receiving is false. Example with
            // packetCount 2 and an empty list: buffer bytes 0–5 are inserted, then bytes 6–11 are
            // inserted before them, and later slots are skipped once the list size reaches 2.
            if (value[value.length - 1] == (byte) 5) {
                byte[] tempPacket;
                for (int i = 0; i + 6 <= dataBuffer.length; i += 6) {
                    if (packetCount > dataPackets.size()) {
                        tempPacket = new byte[6];
                        System.arraycopy(dataBuffer, i, tempPacket, 0, 6);
                        dataPackets.add(0, tempPacket);
                    }

                }

                dataComplete = true;
                receiving = false;
                // Reply sent once collection ends; dataComplete then stops handleDataPacket from
                // being called again.
                sendCommand("FE85010105", false);
                return;
            }

        }
    }

    private void appendToBuffer(byte[] src, int srcPos) {
        // Copies as much as both arrays allow. Example: with dataOffset 120 and a 20-byte frame
        // from position 0, 7 bytes are copied and dataOffset becomes 127; later calls then return
        // without copying.
        int length = Math.min(src.length - srcPos, dataBuffer.length - dataOffset);
        if (length <= 0) {
            return;
        }
        System.arraycopy(src, srcPos, dataBuffer, dataOffset, length);
        dataOffset += length;
    }

    private void handleTimeCheck(byte[] value) {

        // A zero byte at index 3 only shows the failure toast. Any other value sends FE8301FF03
        // and shows success.
        if (value[3] == 0) {
            Toast.makeText(this, R.string.time_check_fail, Toast.LENGTH_SHORT)
                    .show();
        } else {
            sendCommand("FE8301FF03", false);
            Toast.makeText(this, R.string.time_check_success, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleBatteryResponse(byte[] value) {
        byte[] tem = HexUtils.subBytes(value, 3, 1);
        // The first byte of the slice from index 3 is shown as a percentage; this reply also
        // closes the loading dialog opened in initViews.
        powerView.setText((int) tem[0] + "%");
        loadingDialog.dismiss();
    }

    private void handleTimeResponse(byte[] value) {
        // deviceTime is built from the bytes after index 2 up to the last one, which is dropped (four
        // in an fd8304 frame). Any pending timeRefresher callback is removed after the time is shown.
        deviceTime = HexUtils.hexArrayToLong(HexUtils.bytesToHexArrayShifted(
                HexUtils.subBytes(value, 3, 1), 0));
        timeView.setText(TimeUtils.formatTimestamp(deviceTime));
        if (handler != null) {
            handler.removeCallbacks(timeRefresher);
        }
    }

    private void handleHistoryResponse(byte[] value) {
        long historyNum = HexUtils.hexArrayToLong(HexUtils
                .bytesToHexArray(HexUtils
                        .subBytes(value, 3, 1)));

    }

    /**
     * 解析设备返回的数据
     */
    public void onDataReceived(byte[] value) {
        // Every frame is logged twice, as signed decimal bytes and as hex without spaces, before
        // any routing.
        if (value != null) {
            StringBuffer ss = new StringBuffer();
            for (int i = 0; i < value.length; i++) {
                ss.append(value[i] + ",");
            }
            Log.i(TAG2, "需要解析数组" + ss.toString());
            String valueAll = HexUtils.bytesToHex(value).replace(" ", "");
            Log.i(TAG2, "获取的十六进制" + valueAll);
            if (valueAll.startsWith("fd8a0d")) {
                headerReceived = true;
            }

            if (valueAll.startsWith("fd8b06")) {
                if (!loginSent) {
                    sendCommand("fb01", false);

                }
            }
            // Frames handled below need the header flag; before it arrives, only the fd8b06 check
            // above can send anything.
            if (!headerReceived) {
                return;
            }
            if (valueAll.startsWith("fd8304")) {
                handleTimeResponse(value);
            }
            if (valueAll.startsWith("fd8402")) {
                handleHistoryResponse(value);
                // Each fd8402 frame triggers FE8A01FF0A, whose fd8a01 reply is handled by
                // handleBatteryResponse.
                sendCommand("FE8A01FF0A", true);
            }
            // A 10-byte fd8506 frame only triggers the fe85010205 reply. Any other fd85 frame
            // switches on collection, and is then passed to handleDataPacket in the same call.
            if (valueAll.startsWith("fd8506") && value.length == 10) {
                sendCommand("fe85010205", false);
            } else if (valueAll.startsWith("fd85")) {
                receiving = true;
            }
            // Checked after the prefix switch above, so the frame that starts collection is parsed
            // too.
            if (receiving && !dataComplete) {
                handleDataPacket(value);
            }
            if (valueAll.startsWith("fd8201")) {
                handleTimeCheck(value);
            }
            if (valueAll.startsWith("fd8a01")) {
                handleBatteryResponse(value);
            }

        }
    }

}
