/*
 * Robolectric tests that drive the device screens from start to finish. Each test logs in through
 * Fixture, reads equipment records over Fixture.call, sets the current equipment on
 * FeeDoctorApplication and opens activities. It then feeds simulated Bluetooth traffic into them:
 * scan results, GATT notifications, or bytes on a classic socket. Finally it checks views, the
 * bytes the app wrote, and server state. Time only moves when Fixture.advance or waitFor runs the
 * looper, so every simulated event is followed by one of them before asserting. The helpers must
 * be called in order: monitor() before the app connects, then connect(), then send().
 */
package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dialog.suota.bluetooth.OtaUpdater;
import com.dialog.suota.util.GattUuids;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.blueTooth.GattAppService;
import com.velreNex.mode.MonitorEquipmentData;
import com.velreNex.util.HexUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;
import com.xiaoqu.aceband.sdk.BindOrUnBindDeviceCallback;
import com.xiaoqu.aceband.sdk.BleTaskListener;
import com.xiaoqu.aceband.sdk.OtaCallback;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * Login token read in logIn and passed to every Fixture.call; it falls back to an empty string
     * if login stored none.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        Fixture.login();
        token = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("token", "");
        AceBandSDKManager.getInstance().disConnectDevice();
        Fixture.advance(0);
    }

    @After
    public void close() {
        Fixture.closeAll();
    }

    /** The user's devices of one kind as the stand-in lists them (StandardTreatment "0", lung "1", band "2"). */
    private MonitorEquipmentData device(String type) throws Exception {
        // Takes only the first entry of the list for the type, so the server reply must hold at
        // least one device of that kind.
        JSONArray list = Fixture.call("monitor_equipment_url", "token", token, "type", type).getJSONArray("list");
        return list.getObject(0, MonitorEquipmentData.class);
    }

    private JSONArray myDevices() throws Exception {
        // Reads the bound devices straight from the server, so assertions check what was really
        // bound rather than what a screen shows.
        return Fixture.call("my_device_url", "token", token).getJSONArray("myDevices");
    }

    @Test
    public void pairingTheWristbandBindsItOnTheServer() throws Exception {
        FeeDoctorApplication.setEquipmentData(device("2"));
        ConnectAceBandEquipmentActivity a = Fixture.open(ConnectAceBandEquipmentActivity.class);
        Fixture.advance(600); // the band answers the scan
        assertTrue(a.scanDialog.isShowing());
        ListView list = a.scanDialog.findViewById(R.id.lv_ble);
        TextView cancel = a.scanDialog.findViewById(R.id.btn_cancel);
        assertEquals("取消", cancel.getText().toString());
        // The scan list must sit above the cancel button in the dialog layout.
        assertTrue(Fixture.above(list, cancel));
        Fixture.tap(cancel); // the list closes, the scan stops
        assertFalse(a.scanDialog.isShowing());
        // After a cancel, scanning again must reopen the same dialog, which still holds the first
        // device.
        Fixture.tap(a.findViewById(R.id.btn_scan_again));
        Fixture.advance(600);
        assertTrue(a.scanDialog.isShowing());
        // Builds a fresh row view for position 0 and clicks it, which picks the first device the
        // scan found.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(Fixture.waitFor(() -> a.bound));
        // The server now lists the band's MAC with type "2", the same code device("2") used to
        // fetch it.
        JSONObject band = myDevices().getJSONObject(0);
        assertEquals("AC:EB:00:00:00:01", band.getString("deviceCode"));
        assertEquals("2", band.getString("deviceType"));
        // The screen closes itself within three seconds of a successful bind.
        Fixture.advance(3000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void bandTabShowsHeartRateAndSleepOfTheBoundBand() throws Exception {
        Fixture.call("bind_device_url", "token", token, "devicecode", "AC:EB:00:00:00:01", "monitorcode", "2",
                "bluetoothname", "AceBand");
        AceBandSDKManager sdk = AceBandSDKManager.getInstance();
        // The callbacks are empty, so the SDK bind is not waited on and its result is ignored.
        sdk.bindDevice("AC:EB:00:00:00:01", "AceBand", new BindOrUnBindDeviceCallback() {
            public void onComplete(String result) {
            }

            public void onError(String message) {
            }
        });
        // Sets today at 23:00 (seconds keep their current value); with night as the start and
        // night plus 8 h as the end, the sleep lasts 28,800,000 ms.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 23);
        c.set(java.util.Calendar.MINUTE, 0);
        long night = c.getTimeInMillis();
        sdk.setSleepTime(new BleTaskListener() {
            public void onSuccess(String result) {
            }

            public void onFailed(String message) {
            }
        }, night, night, night, night + 8 * 3600 * 1000L); // no nap, 23:00-07:00
        MainActivity main = Fixture.open(MainActivity.class);
        // Posting the integer 1 on the default EventBus is what switches the main screen to the
        // band tab.
        EventBus.getDefault().post(1); // band tab
        // The tab's views are inflated later, so the test waits until tv_topValue exists before
        // reading it.
        assertTrue(Fixture.waitFor(() -> main.findViewById(R.id.tv_topValue) != null));
        TextView top = main.findViewById(R.id.tv_topValue);
        // Each poll advances 200 ms, giving the sync time to report progress and then read the
        // stored sleep, until the hours read "8.0".
        assertTrue(Fixture.waitFor(() -> { // the sync reports progress, then the sleep is read
            Fixture.advance(200);
            return "8.0".equals(text(main, R.id.tv_sleepHour));
        }));
        Fixture.advance(5000); // the heart-rate test reports
        int rate = Integer.parseInt(top.getText().toString());
        // Only a range is checked, 60 to 84 inclusive, since the reported rate is not a fixed
        // value.
        assertTrue(rate >= 60 && rate <= 84);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_heartLevel).getVisibility());
        Fixture.tap(main.findViewById(R.id.rl_sleep));
        // The result of waitFor is not checked; the assertEquals after it gives a clear failure
        // message instead.
        Fixture.waitFor(() -> "8".equals(text(main, R.id.tv_totalSleepHour)));
        assertEquals("8", text(main, R.id.tv_totalSleepHour));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sleep).getVisibility());
        Fixture.tap(main.findViewById(R.id.rl_step));
        // Tapping the step row makes the top value show the same text as tv_stepRateMinutes.
        assertEquals(text(main, R.id.tv_stepRateMinutes), top.getText().toString());
    }

    /**
     * Throws if the id does not exist on the screen or is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The medication monitor, not bound yet, and the GATT device standing for it. */
    private static final String MONITOR = "00:11:22:33:44:55";

    /**
     * Sets up GattAppService and registers its binder as the answer to bindService, so a screen
     * that binds to it gets this instance. It also sets the static field that
     * ConnectEquipmentActivity reads. Call it before opening any monitor screen.
     */
    private BluetoothDevice monitor() throws Exception {
        GattAppService service = Robolectric.setupService(GattAppService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GattAppService.class), service.onBind(null));
        ConnectEquipmentActivity.gattService = service;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MONITOR);
        shadowOf(device).setName("Inhaler");
        return device;
    }

    /** The device connects and offers its service ffe1 (write ffe3, notify ffe2). */
    private static BluetoothGatt connect(BluetoothDevice device) {
        // Uses the newest GATT the app opened for the device, so after a reconnect or on a second
        // screen it drives the latest connection. The app must already have called connectGatt.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(shadowOf(device).getBluetoothGatts().size() - 1);
        BluetoothGattService s = new BluetoothGattService(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), 0);
        s.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        s.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        // The service is made discoverable before the connection change, so service discovery on
        // connect finds ffe1.
        shadowOf(gatt).addDiscoverableService(s);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // advance(0) lets the app handle the connection and write its first frame, which the tests
        // then read back.
        Fixture.advance(0);
        return gatt;
    }

    /** The device sends one frame (hex) on its notify characteristic. */
    private static void send(BluetoothGatt gatt, String hex) {
        // Works only after connect() has added ffe1. The frame is put on ffe2 and handed straight
        // to the app's GATT callback, as a notification would be.
        BluetoothGattCharacteristic c = gatt.getService(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"))
                .getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        c.setValue(HexUtils.hexStringToBytes(hex));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        Fixture.advance(0);
    }

    @Test
    public void monitorReconnectsByScanThenSyncsItsUseCountToTheServer() throws Exception {
        BluetoothDevice device = monitor();
        // Location permission and an enabled adapter are set before the treatment screen opens,
        // since its monitor path scans for devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandardTreatmentActivity unbound = Fixture.open(StandardTreatmentActivity.class);
        android.view.ViewGroup monitors = unbound.findViewById(R.id.monitorListView);
        // The list has three monitor rows; settle lets every load finish drawing before the first
        // row is tapped.
        assertTrue(Fixture.waitFor(() -> monitors.getChildCount() == 3));
        Fixture.settle();
        Fixture.tap(monitors.getChildAt(0)); // the new inhaler monitor: its prescriptions lead on here
        Fixture.next(unbound, PrescribedMedicationListActivity.class);
        ConnectEquipmentActivity pick = Fixture.open(ConnectEquipmentActivity.class);
        // Calling onLeScan directly stands in for a scan result, with RSSI -50 and an empty
        // advertising record.
        pick.onLeScan(device, -50, new byte[0]);
        Fixture.advance(0);
        Fixture.tapRow(pick.connectDialog.findViewById(R.id.lv_ble), 0);
        send(connect(device), "fe4b0100000000000002f0fe"); // handshake answered
        // After the handshake, an unbound monitor leads to the bind form, started for a result.
        Intent toBind = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(BindMonitorQuipMentActivity.class.getName(), toBind.getComponent().getClassName());
        BindMonitorQuipMentActivity bind = Fixture.open(BindMonitorQuipMentActivity.class, toBind);
        ((android.widget.EditText) bind.findViewById(R.id.et_drug_num)).setText("100");
        Fixture.tap(bind.findViewById(R.id.rl_upload_data));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Fixture.tap(bind.findViewById(R.id.btn_bindImmediately));
        assertTrue(Fixture.waitFor(() -> bind.alertDialog != null && bind.alertDialog.isShowing()));
        assertEquals("绑定成功", ((TextView) bind.alertDialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        assertEquals(MONITOR, myDevices().getJSONObject(0).getString("deviceCode"));
        // Closes everything so the second phase starts from a fresh treatment screen, now with the
        // monitor bound.
        Fixture.closeAll();

        StandardTreatmentActivity treatment = Fixture.open(StandardTreatmentActivity.class);
        android.view.ViewGroup rows = treatment.findViewById(R.id.monitorListView);
        assertTrue(Fixture.waitFor(() -> rows.getChildCount() == 3));
        Fixture.settle(); // every load has drawn its rows
        Fixture.tap(rows.getChildAt(0)); // the bound inhaler monitor
        // A bound monitor goes to the connect screen with a plain startActivity, not one started
        // for a result.
        Intent toConnect = shadowOf(treatment).getNextStartedActivity();
        ConnectEquipmentActivity connect = Fixture.open(ConnectEquipmentActivity.class, toConnect);
        connect.onLeScan(device, -50, new byte[0]);
        Fixture.advance(0);
        BluetoothGatt gatt = connect(device);
        // The app writes this frame as soon as the connection is made; spaces are stripped and the
        // hex lowercased so the comparison does not depend on HexUtils formatting.
        assertEquals("fe81064d4c4b38383801", HexUtils.toHexString(shadowOf(gatt).getLatestWrittenBytes()).replace(" ", "").toLowerCase());
        send(gatt, "fe4b0100000000000002f0fe"); // handshake answered
        Intent toSync = shadowOf(connect).getNextStartedActivityForResult().intent;
        assertEquals(SyncDeviceInfoActivity.class.getName(), toSync.getComponent().getClassName());

        SyncDeviceInfoActivity sync = Fixture.open(SyncDeviceInfoActivity.class, toSync);
        // The sync screen opens its own GATT connection, so connect() picks the newer one and the
        // handshake frame is expected again.
        gatt = connect(device);
        assertEquals("fe81064d4c4b38383801", HexUtils.toHexString(shadowOf(gatt).getLatestWrittenBytes()).replace(" ", "").toLowerCase());
        send(gatt, "fd8a0d00");   // header
        send(gatt, "fd8402030004"); // 3 uses since the last sync
        send(gatt, "fd8a01500a"); // battery 80 %
        assertEquals("80%", text(sync, R.id.tv_equipmentElectricity));
        send(gatt, "fd85020005"); // no stored records
        // The remaining count 97 arrives only after the sync's upload, hence the wait.
        assertTrue(Fixture.waitFor(() -> "97".equals(text(sync, R.id.surplusNum))));
        assertEquals("3喷", text(sync, R.id.tv_near_month_use));

        Fixture.tap(sync.findViewById(R.id.rl_upload_data)); // the synced doses in the record list
        DrugRecordListActivity records = Fixture.open(DrugRecordListActivity.class,
                shadowOf(sync).getNextStartedActivity());
        // Three records, one for each use counted in the sync.
        assertTrue(Fixture.waitFor(() -> records.adapter.getCount() == 3));
        View row = records.adapter.getView(0, null, null);
        assertEquals("布地奈德福莫特罗粉吸入剂 1", ((TextView) row.findViewById(R.id.medicine_tv)).getText().toString());
        // Each record is stamped with today's date in yyyy-MM-dd form.
        assertTrue(((TextView) row.findViewById(R.id.time_tv)).getText().toString().startsWith(
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void useCountAboveOneByteIsShownWhole() throws Exception {
        // 300 doses bound on the server, so the remaining count after the sync is 300 - 259 = 41.
        Fixture.call("bind_device_url", "token", token, "devicecode", MONITOR, "monitorcode", "1",
                "bluetoothname", "Inhaler", "drugcount", "300");
        BluetoothDevice device = monitor();
        FeeDoctorApplication.setEquipmentData(device("0")); // the bound inhaler monitor
        SyncDeviceInfoActivity sync = Fixture.open(SyncDeviceInfoActivity.class);
        BluetoothGatt gatt = connect(device);
        send(gatt, "fd8a0d00");     // header
        // The two bytes after 02 are 03 01; read low byte first, 0x0103 = 1 * 256 + 3 = 259.
        send(gatt, "fd8402030104"); // 259 uses (0x0103, low byte first)
        send(gatt, "fd8a01500a");   // battery
        send(gatt, "fd85020005");   // no stored records
        assertTrue(Fixture.waitFor(() -> !text(sync, R.id.surplusNum).isEmpty())); // the upload's reply
        assertEquals("41", text(sync, R.id.surplusNum)); // 300 doses bound
        assertEquals("259喷", text(sync, R.id.tv_near_month_use));
    }

    @Test
    public void bindScreenTakesAStoredRecordTransfer() throws Exception {
        BluetoothDevice device = monitor();
        MonitorEquipmentData inhaler = device("0");
        inhaler.setDevicecode(MONITOR); // as picking it in the scan list does
        FeeDoctorApplication.setEquipmentData(inhaler);
        BindMonitorQuipMentActivity bind = Fixture.open(BindMonitorQuipMentActivity.class);
        BluetoothGatt gatt = connect(device);
        send(gatt, "fd8a0d00"); // header
        // The payload after fd850c00 is two 6-byte records followed by 05, which marks the last
        // frame.
        send(gatt, "fd850c00" + "00005a1b2c3d" + "00005a1b2c4d" + "05"); // two stored records, the last frame
        assertEquals("fe85010105", HexUtils.toHexString(shadowOf(gatt).getLatestWrittenBytes()).toLowerCase()); // acknowledged
        assertFalse(bind.isFinishing());
    }

    @Test
    public void afterBluetoothIsSwitchedOnTheDeviceKindPicksThePairingScreen() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Each row holds the flung flag, the cough flag and the expected screen: cough only goes
        // to ConnectEquipmentActivity, flung to ConnectLungEquipmentActivity, neither to
        // ConnectAceBandEquipmentActivity.
        String[][] kinds = { { "0", "1", ConnectEquipmentActivity.class.getName() },
                { "1", "0", ConnectLungEquipmentActivity.class.getName() },
                { "0", "0", ConnectAceBandEquipmentActivity.class.getName() } };
        for (String[] kind : kinds) {
            MonitorEquipmentData data = new MonitorEquipmentData();
            data.setFlung("1".equals(kind[0]));
            data.setDeviceCough("1".equals(kind[1]));
            FeeDoctorApplication.setEquipmentData(data);
            OpenBluetoothActivity a = Fixture.open(OpenBluetoothActivity.class);
            Fixture.tap(a.findViewById(R.id.btn_confirm));
            Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
            shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
            // The next screen starts after a delay, so one second is advanced before checking.
            Fixture.advance(1000);
            assertEquals(kind[2], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
        // When the user refuses, the screen still finishes, but any intent it started must have no
        // component, meaning no pairing screen is opened.
        OpenBluetoothActivity refused = Fixture.open(OpenBluetoothActivity.class);
        Fixture.tap(refused.findViewById(R.id.btn_confirm));
        shadowOf(refused).receiveResult(shadowOf(refused).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        Fixture.advance(1000);
        assertTrue(refused.isFinishing());
        for (Intent next; (next = shadowOf(refused).getNextStartedActivity()) != null;) {
            assertEquals(null, next.getComponent());
        }
        // Turns the adapter back on for the tests that follow.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** What the app wrote to the meter's socket since the last look, as hex. */
    private static String written(android.bluetooth.BluetoothSocket socket) {
        try {
            java.io.InputStream sink = shadowOf(socket).getOutputStreamSink();
            byte[] bytes = new byte[sink.available()];
            sink.read(bytes);
            return HexUtils.toHexString(bytes).toLowerCase();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void peakFlowMeterMeasurementIsUploaded() throws Exception {
        FeeDoctorApplication.setEquipmentData(device("1")); // first pairing: not bound yet
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // as LungFucationActivity requires
        BluetoothDevice meter = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:0E:0B:00:00:01");
        shadowOf(meter).setName("PEF");
        // The "from" extra of 1 selects the first-pairing flow on the connect screen.
        ConnectLungEquipmentActivity a = Fixture.open(ConnectLungEquipmentActivity.class,
                new Intent().putExtra("from", 1));
        Thread lateClose = new ConnectLungCloseThread(a); // as each connect attempt makes one first
        a.onLeScan(meter, -50, new byte[0]);
        Fixture.settle();
        Fixture.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_ble), 0); // the meter in the list
        // connectState 2 together with the static socket shows the connection is up before any
        // bytes are checked.
        assertTrue(Fixture.waitFor(() -> a.connectState == 2 && ConnectLungEquipmentActivity.bluetoothSocket != null));
        android.bluetooth.BluetoothSocket socket = ConnectLungEquipmentActivity.bluetoothSocket;
        lateClose.run(); // on a busy machine it runs only now: the new connection stays open
        StringBuilder hello = new StringBuilder();
        // The hello frame may arrive in pieces; since written() drains the sink, each poll appends
        // to the builder until something arrives.
        assertTrue(Fixture.waitFor(() -> hello.append(written(socket)).length() > 0));
        assertEquals("ac31323334353637383930313233343501002431323334353637383930313233343092ae", hello.toString());
        // Both the frames the app writes and the frames fed back to it start with this prefix, so
        // it is reused to build the replies.
        String head = "ac313233343536373839303132333430";
        shadowOf(socket).getInputStreamFeeder().write(HexUtils.hexStringToBytes(head + "01000012ae")); // ready
        assertTrue(Fixture.waitFor(() -> a.alertDialog != null && a.alertDialog.isShowing())); // 绑定成功
        Fixture.tap(a.alertDialog.findViewById(R.id.ok_btn));
        assertTrue(Fixture.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        MearMonitorQuipMentActivity measure = Fixture.open(MearMonitorQuipMentActivity.class, shadowOf(a).getNextStartedActivity());
        Fixture.tap(measure.findViewById(R.id.btn_startMeasure));
        assertTrue(Fixture.shows(measure, "请对着仪器用力吹气"));
        // Starting the measurement writes one command frame right after the prompt is shown.
        assertEquals(head + "0700190064012c12ae", written(socket));
        // PEF 420 L/min, FEV1 2.50 L, FVC 3.20 L
        shadowOf(socket).getInputStreamFeeder().write(HexUtils.hexStringToBytes(head + "09000601a400fa014012ae"));
        // The result frame carries 01a4, 00fa and 0140, which are 420, 250 and 320 read
        // big-endian; the last two show as 2.50 and 3.20. Both screens then finish and the lung
        // function screen starts.
        assertTrue(Fixture.waitFor(() -> measure.isFinishing() && a.isFinishing()));
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(LungFucationActivity.class.getName(), result.getComponent().getClassName());
        Fixture.open(LungFucationActivity.class, result);
        // Polls the server until the upload has landed, then checks FEV1 and FVC as two-decimal
        // strings.
        assertTrue(Fixture.waitFor(() -> "420".equals(lastLung().getString("measuredpef"))));
        assertEquals("2.50", lastLung().getString("measuredfev1"));
        assertEquals("3.20", lastLung().getString("measuredfvc"));
    }

    /**
     * Wraps the checked exception so the server read can be called from a waitFor lambda.
     */
    private JSONObject lastLung() {
        try {
            return Fixture.call("lung_function_url", "token", token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void instructionShowsTheDevicePageAndLeadsToBuyingIt() throws Exception {
        MonitorEquipmentData band = device("2");
        FeeDoctorApplication.setEquipmentData(band);
        InstructionActivity a = Fixture.open(InstructionActivity.class);
        assertEquals(band.getHtmlurl(), shadowOf((WebView) a.findViewById(R.id.instruction_wv)).getLastLoadedUrl());
        Fixture.tap(a.findViewById(R.id.btn_buy_monitor));
        BuyEquipmentActivity buy = Fixture.open(BuyEquipmentActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(band.getTobuyurl(), shadowOf((WebView) buy.findViewById(R.id.instruction_wv)).getLastLoadedUrl());
        Fixture.tap(a.findViewById(R.id.btn_add_doctor_medicine));
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("isAdd", false));
        Fixture.tap(a.findViewById(R.id.btn_close));
        assertTrue(a.isFinishing());
    }

    /**
     * Finds a characteristic in the SUOTA service; it needs the service to be on the GATT already.
     */
    private static BluetoothGattCharacteristic ch(BluetoothGatt gatt, UUID uuid) {
        return gatt.getService(GattUuids.SUOTA_SERVICE_UUID).getCharacteristic(uuid);
    }

    @Test
    public void firmwareUpdateStreamsTheFileAndRebootsTheDevice() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "band.img");
        byte[] image = new byte[30];
        for (int i = 0; i < image.length; i++) {
            // The values wrap into signed bytes once i * 7 passes 127, so the image has negative
            // bytes as well.
            image[i] = (byte) (i * 7);
        }
        java.nio.file.Files.write(file.toPath(), image);
        // Records the callbacks in order, so the end of the test can check that there was no
        // failure and only one progress report.
        java.util.List<String> events = new java.util.ArrayList<>();
        OtaUpdater ota = OtaUpdater.init(RuntimeEnvironment.getApplication(), file.getPath(), new Handler(), new OtaCallback() {
            public void onStart(String message) {
                events.add("start");
            }

            public void onProgress(int progress) {
                events.add(String.valueOf(progress));
            }

            public void onFailed(String message) {
                events.add(message);
            }
        });
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("80:EA:CA:00:00:01");
        ota.connect(device);
        // ota.connect opens the GATT asynchronously, so the test waits for it before building the
        // service.
        assertTrue(Fixture.waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty()));
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService suota = new BluetoothGattService(GattUuids.SUOTA_SERVICE_UUID, 0);
        for (UUID uuid : new UUID[] { GattUuids.ENABLE_UUID, GattUuids.ADDRESS_SIZE_UUID, GattUuids.PATCH_SIZE_UUID,
                GattUuids.STATUS_UUID, GattUuids.OTA_WRITE_UUID }) {
            suota.addCharacteristic(new BluetoothGattCharacteristic(uuid, 0x1e, 0x11));
        }
        // The status characteristic gets a client configuration descriptor so the updater can turn
        // on its notifications.
        ch2(suota).addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CONFIG_UUID, 0x11));
        shadowOf(gatt).addDiscoverableService(suota);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        Fixture.advance(0);
        assertEquals("start", events.get(0));
        assertEquals("00000013", HexUtils.toHexString(ch(gatt, GattUuids.ENABLE_UUID).getValue())); // SPI image
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        BluetoothGattCharacteristic status = ch(gatt, GattUuids.STATUS_UUID);
        status.setValue(new byte[] { 0x10 }); // image started: block size 31 (30 bytes + crc), then its 20-byte chunks
        callback.onCharacteristicChanged(gatt, status);
        Fixture.advance(0);
        // The block size is 30 image bytes plus one CRC byte = 31 = 0x1f, written low byte first
        // as "1f00".
        assertEquals("1f00", HexUtils.toHexString(ch(gatt, GattUuids.PATCH_SIZE_UUID).getValue()));
        byte crc = 0;
        for (byte b : image) {
            crc ^= b;
        }
        // Chunks are 20 bytes, so the block goes out as bytes 0 to 19, then bytes 20 to 29 plus
        // the CRC. The last value on the write characteristic is that second chunk, and the CRC is
        // the XOR of every image byte.
        assertEquals(HexUtils.toHexString(java.util.Arrays.copyOfRange(image, 20, 30)) + HexUtils.toHexString(new byte[] { crc }),
                HexUtils.toHexString(ch(gatt, GattUuids.OTA_WRITE_UUID).getValue()));
        // The first "block received" ends the transfer with 000000fe; the same status sent again
        // triggers the reboot command 000000fd.
        status.setValue(new byte[] { 0x02 }); // block received
        callback.onCharacteristicChanged(gatt, status);
        Fixture.advance(0);
        assertEquals("000000fe", HexUtils.toHexString(ch(gatt, GattUuids.ENABLE_UUID).getValue())); // end of transfer
        callback.onCharacteristicChanged(gatt, status);
        Fixture.advance(0);
        assertEquals("000000fd", HexUtils.toHexString(ch(gatt, GattUuids.ENABLE_UUID).getValue())); // reboot
        assertEquals(java.util.Arrays.asList("start", "100"), events);
        // Releases the updater so its GATT and callbacks do not outlive the test.
        ota.destroy();
    }

    /**
     * Reads the status characteristic from the service itself, before the service has been added
     * to the GATT.
     */
    private static BluetoothGattCharacteristic ch2(BluetoothGattService s) {
        return s.getCharacteristic(GattUuids.STATUS_UUID);
    }

    @Test
    public void myDevicesListsTheBoundBandAndUnbindsIt() throws Exception {
        Fixture.call("bind_device_url", "token", token, "devicecode", "AC:EB:00:00:00:01", "monitorcode", "2",
                "bluetoothname", "AceBand");
        MyDeviceActivity a = Fixture.open(MyDeviceActivity.class);
        assertTrue(Fixture.waitFor(() -> a.adapter.getCount() == 1));
        // The list is pull-to-refresh, so the real ListView is unwrapped and the first data row
        // comes after its header views.
        ListView shown = (ListView) a.listView.getRefreshableView();
        android.view.View row = shown.getChildAt(shown.getHeaderViewsCount());
        assertEquals("运动手环", ((android.widget.TextView) row.findViewById(R.id.tv_type)).getText().toString());
        Fixture.tap(row.findViewById(R.id.tv_unbind));
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertTrue(Fixture.waitFor(() -> a.adapter.getCount() == 0));
        // After unbinding, both the adapter and the server list are empty.
        assertEquals(0, myDevices().size());
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.top).getVisibility());
        // Monitor code "3" binds a lung function meter, which must show its own type label on a
        // fresh screen.
        Fixture.call("bind_device_url", "token", token, "devicecode", "PE:F0:00:00:00:01", "monitorcode", "3",
                "bluetoothname", "PEF");
        MyDeviceActivity again = Fixture.open(MyDeviceActivity.class);
        assertTrue(Fixture.waitFor(() -> again.adapter.getCount() == 1));
        ListView pef = (ListView) again.listView.getRefreshableView();
        assertEquals("肺功能仪", ((android.widget.TextView) pef.getChildAt(pef.getHeaderViewsCount()).findViewById(R.id.tv_type)).getText().toString());
    }
}
