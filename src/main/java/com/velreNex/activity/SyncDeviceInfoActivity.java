/*
 * Shows a paired inhaler-style device's time, battery and usage on screen and uploads its usage
 * records to the server. Incoming Bluetooth packets go through onDataReceived, which routes each
 * one by its hex prefix and replies with the next command through sendCommand. Multi-packet record
 * transfers are gathered in a shared byte buffer by parseDataPacket, split into 6-byte records and
 * turned into a timestamp list by buildUseTime. sendUseRecord then posts the use count and times,
 * and the server reply arrives on onEventMainThread(SyncDeviceInfoModel). That handler updates the
 * remaining and monthly counts, stores the server time for later device time syncs and sends a
 * final command.
 */
package com.velreNex.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.blueTooth.GattAppService;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.mode.SyncDeviceInfoModel;
import com.velreNex.request.SyncDeviceInfoRequest;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.HexUtils;
import com.velreNex.util.TimeUtils;
import com.velreNex.view.CommonDialog;
import com.velreNex.widget.CircleImageView;
import com.velreNex.widget.HeaderView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * @Des 智能设备数据同步
 */
public class SyncDeviceInfoActivity extends BaseActivity {

    public static final String EXTRA_ADDRESS = "ADDRESS";
    private final static String TAG = SyncDeviceInfoActivity.class.getSimpleName();
    private HeaderView headerView;
    private TextView syncDataText;/*数据同步*/
    private TextView equipmentTimeText; /*设备时间*/
    private TextView electricityText; /*设备电量*/
    private TextView surplusNumText;
    private TextView monthUseText; /*月喷次*/
    private RelativeLayout uploadDataLayout;
    private TextView testingText;
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageForEmptyUri(R.drawable.circle_default)
            .showImageOnFail(R.drawable.circle_default)
            .considerExifParams(true)
            .build();
    private MonitorEquipmentData equipmentData;
    CommonDialog loadingDialog;/*加载*/
    private SyncDeviceInfoRequest syncRequest;
    /**
     * Every write in sendCommand goes through this service, which initData copies from
     * ConnectEquipmentActivity.gattService rather than from the two bindings below.
     */
    GattAppService gattService;
    /**
     * Server time string from the last successful upload reply, parsed as "yyyy-MM-dd HH:mm:ss" by
     * sendTimestamp when the device asks for a time sync; null or empty means no time is sent.
     */
    private String syncTime;

    /**
     * 6-byte usage records from the last finished download or single-record notice;
     * parseDataPacket and handleRecord replace its contents, and buildUseTime reads it.
     */
    private ArrayList<byte[]> packets;

    /**
     * Record count announced by the latest fd85 header: its byte count divided by 6.
     */
    private int packetCount;
    /**
     * Next write position in buffer; each fd85 header resets it to 0 before its payload is
     * appended.
     */
    private int bufferOffset;

    /**
     * True while a multi-packet record transfer is being collected; only then are packets appended
     * to buffer.
     */
    private boolean receiving;
    /**
     * Set once a transfer has ended (terminator byte or zero-record header), so later packets are
     * not parsed; the fd8a01 battery reply clears it for the next download.
     */
    private boolean syncFinished;

    /**
     * Device use count from the fd8402 reply, incremented by handleRecord for each new single
     * record and uploaded as usecount.
     */
    private long useCount;
    long equipmentTime;
    /**
     * Comma-joined formatted record times, with a trailing comma; empty when the device reports
     * zero records.
     */
    private String useTime;
    /*不足弹框*/
    AlertDialog notEnoughDialog;
    private final static int STATE_NONE = 0;
    private final static int STATE_STARTED = 1;
    private final static int STATE_WAITING = 2;
    private final static int STATE_CONNECTED = 4;
    private final static int MSG_DISMISS_DIALOG = 19;
    private final static int MAX_BUFFER_SIZE = 136;
    private final static int TYPE_DEVICE_STATUS = 17;
    private final static int TYPE_DEVICE_INFO = 18;
    /**
     * Assembly area for multi-packet record data; appendToBuffer drops anything past its 32767
     * bytes.
     */
    private byte[] buffer = new byte[32767];
    /**
     * Set by an fd8a0d packet; until then onDataReceived only checks for fd8a0d and fd8b06.
     */
    boolean dataReady = false;
    private boolean feedbackSent = false;
    // 设备 info
    String deviceCode;

    private ArrayList<Integer> pendingIndexes;

    UUID notifyUuid;
    UUID writeUuid;
    private boolean indicateEnabledOne;
    private boolean indicateEnabledTwo;
    private boolean notifyEnabledOne;
    private boolean notifyEnabledTwo;
    /**
     * setNotifyEnabled and setIndicateEnabled act only when this equals STATE_CONNECTED; initData
     * sets STATE_STARTED when it starts a connect.
     */
    int deviceState;
    BluetoothGattCharacteristic notifyCharacteristicOne;
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristicTwo;
    GattAppService gattServiceOne;
    GattAppService gattServiceTwo;
    private final ServiceConnection gattConnectionOne = new SyncDeviceInfoBindConnection(
            this);
    private final ServiceConnection gattConnectionTwo = new SyncDeviceInfoSecondBindConnection(
            this);

    /**
     * Receives the MSG_DISMISS_DIALOG message that is posted 3 seconds after the low-remaining
     * dialog appears.
     */
    Handler timeoutHandler = new SyncDeviceInfoHandler(this);

    private final BroadcastReceiver stateReceiver = new SyncDeviceInfoBluetoothReceiver(
            this);
    /**
     * Converts a hex command such as "FE85010105" (5 bytes) to bytes and writes it to the device;
     * the second argument is not read.
     */
    public void sendCommand(String command, boolean deleteFarist) {
        Log.i(TAG, "准备发送" + command);
        byte[] data = HexUtils.hexStringToBytes(command);
        // Without a write characteristic the command is dropped and only a toast is shown, so
        // callers get no failure signal.
        if (writeCharacteristic == null) {
            Toast.makeText(this, "mCharacteristic is null", Toast.LENGTH_SHORT)
                    .show();
        } else {
            writeCharacteristic.setValue(data);
            gattService.writeCharacteristic(writeCharacteristic);
        }

    }

    /**
     * Copies at most the space left in buffer, so overflow is cut off silently; with bufferOffset
     * 32760 and length 20, only 7 bytes are copied and the offset becomes 32767.
     */
    private void appendToBuffer(byte[] src, int srcPos, int length) {
        int n = Math.min(length, buffer.length - bufferOffset);
        if (n > 0) {
            System.arraycopy(src, srcPos, buffer, bufferOffset, n);
            bufferOffset += n;
        }
    }

    /**
     * Handles one packet of a record transfer: a header starts a new buffer, continuation packets
     * are appended, and a packet ending in 0x05 completes it.
     */
    private void parseDataPacket(byte[] value) {
        if (value.length == 0) {
            return;
        }
        String hex = HexUtils.bytesToHexTrimmed(value, 0).replace(
                " ", "");
        // An fd8502 header carries a count; zero means the device has no records, so an upload
        // with an empty time list is sent at once and collection stops.
        if (hex.startsWith("fd8502")) {
            long count = HexUtils.hexArrayToLong(HexUtils
                    .bytesToHexArray(HexUtils.subBytes(value, 3, 1)));
            if (count == 0) {
                syncFinished = true;
                receiving = false;
                useTime = "";
                sendUseRecord();
                return;
            } else {
                receiving = true;
            }
        }
        if (!syncFinished) {
            if (receiving) {
                // Header packet: bytes 2 and 3 hold the payload length, low byte first; with 0x0C
                // and 0x00 the count is 12 + 0*256 = 12, giving packetCount 2.
                if (value[0] == (byte) 0xfd && value[1] == (byte) 0x85) {
                    String[] data = HexUtils.bytesToHexArray(value);
                    int count = 0;
                    for (int i = 2; i < 4; i++) {
                        count += Integer.parseInt(data[i], 16)
                                * Math.pow(256, i - 2);
                    }
                    packetCount = count / 6;
                    bufferOffset = 0;
                    // The first 4 bytes are header fields, so only the rest is record data.
                    appendToBuffer(value, 4, value.length - 4);
                }
                // Packets not starting with 0xfd are continuation data and are appended whole; a
                // header is never appended twice because it starts with 0xfd.
                if (value[0] != (byte) 0xfd) {
                    appendToBuffer(value, 0, value.length);
                }
            }
            // The terminator check runs on every packet, including the header, so a transfer that
            // fits in one packet ending in 0x05 completes immediately.
            if (value[value.length - 1] == 0x05) {
                // 数据已全部收集完 解析
                packets.clear();
                // Slices buffer into 6-byte records until packetCount are taken; inserting at
                // index 0 leaves packets in reverse of their buffer order.
                for (int i = 0; i + 6 <= buffer.length; i += 6) {
                    if (packetCount > packets.size()) {
                        byte[] byteData = new byte[6];
                        System.arraycopy(buffer, i, byteData, 0, 6);
                        packets.add(0, byteData);
                    }
                }
                syncFinished = true;
                receiving = false;
                // Acknowledges the finished transfer before the time list is built and uploaded.
                sendCommand("FE85010105", false);
                buildUseTime();
            }
        }

    }

    /**
     * Formats the timestamp from each record, joins them as "t1,t2," and starts the upload, so any
     * change to packets must come before this call.
     */
    private void buildUseTime() {
        StringBuffer sb = new StringBuffer();
        for (byte[] packet : packets) {
            sb.append(
                    TimeUtils.formatTimestamp(HexUtils
                            .hexArrayToLong(HexUtils.bytesToHexArrayShifted(
                                    HexUtils.subBytes(packet, 2, 0),
                                    0)))).append(",");
        }
        useTime = sb.toString();
        sendUseRecord();
    }


    /**
     * Encodes the server time as a hex timestamp and sends it as FE8204, four bytes, then 02; an
     * empty or null syncTime sends nothing.
     */
    private void sendTimestamp(String syncTime) {
        if (!TextUtils.isEmpty(syncTime)) {
            String ss = Long
                    .toHexString(Long.parseLong(TimeUtils.dateToTimestamp(
                            syncTime, "yyyy-MM-dd HH:mm:ss")));
            ss.substring(0, 2);
            StringBuffer sb = new StringBuffer();
            String[] timestamp = new String[4];
            // Splits the first 8 hex digits into byte pairs, e.g. "5a1b2c3d" gives 5a, 1b, 2c, 3d;
            // a hex string shorter than 8 digits throws here.
            for (int i = 0; i < 8; i += 2) {
                String sub = ss.substring(i, i + 2);
                timestamp[i / 2] = sub;
            }
            String[] reverse = HexUtils.reverseArray(timestamp);
            for (int i = 0; i < reverse.length; i++) {
                sb.append(reverse[i]);
            }
            sendCommand("FE8204" + sb.toString() + "02", true);
        }
    }

    /**
     * A nonzero byte 3 in an fd8201 reply triggers FE8301FF03; zero sends nothing.
     */
    private void handleStatus(byte[] data) {
        if (data[3] != 0) {
            sendCommand("FE8301FF03", false);
        }
    }

    /**
     * The extracted byte is shown as the battery percentage; Java bytes are signed, so the raw
     * value is shown as is.
     */
    private void updateBattery(byte[] data) {
        data = HexUtils.subBytes(data, 3, 1);
        electricityText.setText(data[0] + "%");
    }


    /**
     * Decodes the device clock from the fd8304 reply, keeps it in equipmentTime and shows it
     * formatted.
     */
    private void updateEquipmentTime(byte[] data) {
        equipmentTime = HexUtils.hexArrayToLong(HexUtils
                .bytesToHexArrayShifted(
                        HexUtils.subBytes(data, 3, 1), 0));
        equipmentTimeText.setText(TimeUtils.formatTimestamp(equipmentTime));
    }

    private void updateUseCount(byte[] data) {
        useCount = HexUtils.hexArrayToLong(HexUtils.bytesToHexArray(
                HexUtils.subBytes(data, 3, 1)));

    }

    /**
     * Handles a single new record sent outside a full transfer: if its timestamp matches a stored
     * record it is ignored, otherwise it replaces the stored list, raises useCount by one and is
     * uploaded.
     */
    private void handleRecord(byte[] data) {
        // 发生变化
        boolean f = false;
        byte[] subBytes = HexUtils.subBytes(data, 3, 1);
        for (int i = 0; i < packets.size(); i++) {
            byte[] temp = HexUtils.subBytes(packets.get(i),
                    2,
                    0);
            byte[] temp2 = HexUtils.subBytes(subBytes, 2, 0);
            if (HexUtils.hexArrayToLong(HexUtils
                    .bytesToHexArrayShifted(temp, 0)) == HexUtils
                    .hexArrayToLong(HexUtils.bytesToHexArrayShifted(
                            temp2, 0))) {
                f = true;
                return;
            }
        }
        // The list is cleared so the upload carries only the new record's time, not earlier ones.
        if (!f) {
            packets.clear();
            packets.add(0, subBytes);
            useCount++;
            buildUseTime();
        }
    }

    /**
     * Byte 3 equal to 1 means the device requests a time sync; any other value is ignored.
     */
    private void sendSyncTime(byte[] data) {
        if (data[3] == 1) {
            // 同步时间
            sendTimestamp(syncTime);
        }
    }

    /**
     * Routes each device packet by its hex prefix; the checks are separate ifs, so one packet can
     * trigger several branches in the order written. Null input is ignored.
     */
    public void onDataReceived(byte[] data) {
        if (data != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                sb.append(data[i] + ",");
            }
            Log.i(TAG, "需要解析数组" + sb.toString());
            String hex = HexUtils.bytesToHex(data).replace(" ", "");
            Log.i(TAG, "获取的十六进制" + hex);
            //1 准入
            if (hex.startsWith("fd8a0d")) {
                dataReady = true;
            }
            // Answered with fb01 each time feedbackSent is false, whether or not dataReady is set.
            if (hex.startsWith("fd8b06")) {
                if (!feedbackSent) {
                    sendCommand("fb01", false);
                }
            }
            if (dataReady) {
                if (hex.startsWith("fd8801")) {
                    // 申请同步时间
                    sendSyncTime(data);
                }
                if (hex.startsWith("fd8304")) {
                    //2 设备时间
                    updateEquipmentTime(data);
                }
                if (hex.startsWith("fd8402")) {
                    // 获取使用次数
                    updateUseCount(data);
                    // After the use count, battery level is requested next (its reply starts with
                    // fd8a01).
                    sendCommand("FE8A01FF0A", true);
                }
                // A 10-byte fd8506 packet is one new record and is acknowledged with fe85010205;
                // any other fd85 packet marks a transfer in progress.
                if (hex.startsWith("fd8506")
                        && data.length == 10) {
                    handleRecord(data);
                    sendCommand("fe85010205", false);
                } else if (hex.startsWith("fd85")) {
                    receiving = true;
                }
                // Runs after the branch above, so the packet that set receiving is itself parsed,
                // as is any packet arriving during a transfer.
                if (receiving) {
                    if (!syncFinished) {
                        parseDataPacket(data);
                    }
                }
                if (hex.startsWith("fd8201")) {
                    handleStatus(data);
                }
                if (hex.startsWith("fd8a01")) {
                    // 查询电量
                    updateBattery(data);
                    // After the battery reply, a record download is requested, and syncFinished is
                    // reset so that download is parsed.
                    sendCommand("FE8501FF05", true);
                    syncFinished = false;
                }
            }

        }
    }

    final void sendHandshake() {
        sendCommand("fe81064d4c4b38383801", true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_device_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // Standard Bluetooth base UUIDs with 16-bit ids ffe1 (notify) and ffe3 (write).
        notifyUuid = UUID
                .fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
        writeUuid = UUID
                .fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
        equipmentData = FeeDoctorApplication.getEquipmentData();
        if (equipmentData != null) {
            deviceCode = equipmentData.getDevicecode();
        }
        Intent gattServiceIntent = new Intent(this, GattAppService.class);
        // The same service is bound through two separate connections, each tracked in its own
        // field and unbound in onDestroy.
        bindService(gattServiceIntent, gattConnectionOne, BIND_AUTO_CREATE);
        bindService(gattServiceIntent, gattConnectionTwo, BIND_AUTO_CREATE);
        gattService = ConnectEquipmentActivity.gattService;
        packets = new ArrayList<byte[]>();
        // Registration is needed before any upload, because the reply handler is an EventBus
        // method on this activity.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcom.gatt.connection_state");
        intentFilter.addAction("com.broadcom.gatt.refreshed");
        intentFilter.addAction("com.broadcom.gatt.read");
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(stateReceiver, intentFilter);
        // A connect is started only for services already assigned; bindService delivers its
        // connection callbacks later.
        if (gattServiceOne != null) {
            deviceState = STATE_STARTED;
            gattServiceOne.connect(deviceCode);
        }
        if (gattServiceTwo != null) {
            deviceState = STATE_STARTED;
            gattServiceTwo.connect(deviceCode);
        }

    }


    @Override
    protected void initViews() {
        CircleImageView civ_img = (CircleImageView) findViewById(R.id.civ_intelligence_photo);
        ImageLoader.getInstance().displayImage(equipmentData.getDeviceimageurl(), civ_img, imageOptions);
        headerView  = (HeaderView) findViewById(R.id.headerView);
        syncDataText = (TextView) findViewById(R.id.tv_sync_data);
        equipmentTimeText = (TextView) findViewById(R.id.tv_equipmentTime);
        electricityText = (TextView) findViewById(R.id.tv_equipmentElectricity);
        surplusNumText = (TextView) findViewById(R.id.surplusNum);
        monthUseText = (TextView) findViewById(R.id.tv_near_month_use);
        uploadDataLayout = (RelativeLayout) findViewById(R.id.rl_upload_data);
        testingText = (TextView) findViewById(R.id.tv_intelligence_testing);
        if (!TextUtils.isEmpty(equipmentData.getDevicename())) {
            testingText.setText(equipmentData.getDevicename());
        }
        loadingDialog = new CommonDialog(this);
        // Stays visible until the upload reply arrives or the activity is destroyed.
        loadingDialog.show();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        headerView.setOnHeaderClickListener(new SyncDeviceInfoHeaderListener(this));
        uploadDataLayout.setOnClickListener(new SyncDeviceInfoDrugListClickListener(this));
    }

    /**
     * 上传使用记录信息
     */
    private void sendUseRecord() {
        // usetime is either "" or the comma-joined list from buildUseTime;
        // onEventMainThread(SyncDeviceInfoModel) is where this activity handles the outcome.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("monitorcode", equipmentData.getMonitorcode());
        param.put("usecount", useCount);
        param.put("usetime", useTime);
        param.put("devicecode", equipmentData.getDevicecode());
        param.put("medicinename", equipmentData.getMedicinename());
        syncRequest = new SyncDeviceInfoRequest(this, param);
        syncRequest.execute();
    }

    /**
     * Handles the upload reply: shows remaining and monthly counts, keeps the server time for
     * device time sync and sends FE8802000008 on success.
     */
    public void onEventMainThread(SyncDeviceInfoModel model) {
        loadingDialog.dismiss();
        if (model.isSuccess) {
            syncTime = model.getTime();
            int remain = model.getSurpluscount();
            // Negative remaining counts from the server are shown as 0.
            if (remain < 0) {
                remain = 0;
            }
            int monthCount = model.getMonthusecount();
            surplusNumText.setText(String.valueOf(remain));
            // Only exactly 10 or 20 remaining trigger the warning, so 9 or 15 show none.
            if (remain == 10 || remain == 20) {

                notEnoughDialog = DialogUtils.showSingleButtonDialog(SyncDeviceInfoActivity.this, getResources().getString(R.string.drug_time_not_enough_alet, remain), null);
                timeoutHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3 * 1000);
            }
            monthUseText.setText(String.valueOf(monthCount) + "喷");
            syncDataText.setText(R.string.synchronous_data_success);
            sendCommand("FE8802000008", true);
        } else {
            syncDataText.setText(R.string.synchronous_data_fail);
        }

    }

    // send command to turn on/off notification
    void setNotifyEnabled(boolean on) {
        if (deviceState == STATE_CONNECTED && gattServiceOne != null
                && notifyCharacteristicOne != null) {
            notifyEnabledOne = on;
            gattServiceOne.setCharacteristicNotification(notifyEnabledOne,
                    notifyCharacteristicOne);
        } else {
            notifyEnabledOne = false;
        }
        if (deviceState == STATE_CONNECTED && gattServiceTwo != null
                && notifyCharacteristicTwo != null) {
            notifyEnabledTwo = on;
            gattServiceTwo.setCharacteristicNotification(notifyEnabledTwo,
                    notifyCharacteristicTwo);
        } else {
            notifyEnabledTwo = false;
        }
    }

    // send command to turn on/off indication
    void setIndicateEnabled(boolean on) {
        if (deviceState == STATE_CONNECTED && gattServiceOne != null
                && notifyCharacteristicOne != null) {
            indicateEnabledOne = on;
            gattServiceOne.setCharacteristicIndication(
                    indicateEnabledOne, notifyCharacteristicOne);
        } else {
            indicateEnabledOne = false;
        }
        if (deviceState == STATE_CONNECTED && gattServiceTwo != null
                && notifyCharacteristicTwo != null) {
            indicateEnabledTwo = on;
            gattServiceTwo.setCharacteristicIndication(
                    indicateEnabledTwo, notifyCharacteristicTwo);
        } else {
            indicateEnabledTwo = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the pending dismiss message so it is not handled after the activity is gone.
        timeoutHandler.removeMessages(MSG_DISMISS_DIALOG);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (notEnoughDialog != null && notEnoughDialog.isShowing()) {
            notEnoughDialog.dismiss();
        }
        if (syncRequest != null) {
            syncRequest.cancel();
        }
        setResult(RESULT_CANCELED);
        unregisterReceiver(stateReceiver);
        unbindService(gattConnectionOne);
        unbindService(gattConnectionTwo);
        // Turns off only the notifications or indications that were recorded as enabled, then
        // clears the flags.
        if (gattServiceOne != null && notifyCharacteristicOne != null) {
            if (notifyEnabledOne) {
                gattServiceOne.setCharacteristicNotification(false,
                        notifyCharacteristicOne);
            }
            if (indicateEnabledOne) {
                gattServiceOne.setCharacteristicIndication(false,
                        notifyCharacteristicOne);
            }
            notifyEnabledOne = false;
            indicateEnabledOne = false;
        }
        if (gattServiceTwo != null && notifyCharacteristicTwo != null) {
            if (notifyEnabledTwo) {
                gattServiceTwo.setCharacteristicNotification(false,
                        notifyCharacteristicTwo);
            }
            if (indicateEnabledTwo) {
                gattServiceTwo.setCharacteristicIndication(false,
                        notifyCharacteristicTwo);
            }
            notifyEnabledTwo = false;
            indicateEnabledTwo = false;
        }
        // References are dropped so no later callback can write through a released service.
        gattService = null;
        gattServiceOne = null;
        gattServiceTwo = null;
    }

}
