// Stand-in for the AceBand wristband SDK (com.xiaoqu.aceband): no radio; one stand-in band that answers through the app's listeners.
package com.xiaoqu.aceband.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.xiaoqu.aceband.ble.bean.BandDeviceBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AceBandSDKManager {
    private static final String BAND_NAME = "AceBand";
    private static final String BAND_ADDRESS = "AC:EB:00:00:00:01";
    private static final long TICK_MS = 5000, TIMEOUT_MS = 1000;
    private static AceBandSDKManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DeviceStateListener> listeners = new CopyOnWriteArrayList<>();
    private SharedPreferences prefs;
    private String connected;
    private long heartRateUntil;
    private int sleepFrom = 22 * 60, sleepTo = 7 * 60, napFrom, napTo;
    private int height = 170;
    private float weight = 60;
    private Runnable scanFound, scanFinish;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (connected == null || SystemClock.elapsedRealtime() >= heartRateUntil) {
                return;
            }
            JSONObject heart = new JSONObject();
            heart.put("heartRateCount", heartRate());
            String sport = sportJson();
            for (DeviceStateListener l : listeners) {
                l.pushHeartRateData(heart.toJSONString());
                l.pushSportData(sport);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public static synchronized AceBandSDKManager getInstance() {
        if (instance == null) {
            instance = new AceBandSDKManager();
        }
        return instance;
    }

    /** Reconnects to the band bound earlier, as the band does when it comes into range. */
    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("aceband_sdk", Context.MODE_PRIVATE);
        String bound = prefs.getString("address", null);
        if (bound != null) {
            connectBand(bound);
        }
    }

    public void onDestory() {
        stopScanDevice();
        disConnectDevice();
    }

    public void registerDeviceStateListener(final DeviceStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        final String address = connected;
        if (address != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.connect(address);
                    listener.pushBatteryPower(battery());
                }
            });
        }
    }

    public void unregisterDeviceStateListener(DeviceStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The scan always reports one band at the fixed address after 500 ms, named from the last
     * bind, and finishes after 10 s; a real scan reports whatever bands are in radio range.
     */
    public void startScanDevice(final ScanDeviceListener listener) {
        stopScanDevice();
        final String name = prefs != null ? prefs.getString("name", BAND_NAME) : BAND_NAME;
        scanFound = new Runnable() {
            @Override
            public void run() {
                listener.scanFindOneDevice(new BandDeviceBean(name, BAND_ADDRESS));
            }
        };
        scanFinish = new Runnable() {
            @Override
            public void run() {
                listener.scanFinish();
            }
        };
        handler.postDelayed(scanFound, 500);
        handler.postDelayed(scanFinish, 10000);
    }

    public void stopScanDevice() {
        handler.removeCallbacks(scanFound);
        handler.removeCallbacks(scanFinish);
    }

    public void authorize(String appId, String appSecret, String appKey, final AuthorizeCallback callback) {
        final String clientUuid = UUID.nameUUIDFromBytes((appId + ":" + appKey).getBytes()).toString();
        final JSONObject json = new JSONObject();
        json.put("appId", appId);
        json.put("clientUuid", clientUuid);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(clientUuid, json.toJSONString());
            }
        });
    }

    public void bindDevice(final String address, String name, final BindOrUnBindDeviceCallback callback) {
        if (prefs != null) {
            prefs.edit().putString("address", address).putString("name", name).apply();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(address);
            }
        });
        connectBand(address);
    }

    public void unBindDevice(final BindOrUnBindDeviceCallback callback) {
        final String address = prefs != null ? prefs.getString("address", null) : null;
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        disConnectDevice();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (address == null) {
                    callback.onError("no band bound");
                } else {
                    callback.onComplete(address);
                }
            }
        });
    }

    public void disConnectDevice() {
        final String address = connected;
        if (address == null) {
            return;
        }
        connected = null;
        heartRateUntil = 0;
        handler.removeCallbacks(tick);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceStateListener l : listeners) {
                    l.disConnect(address);
                }
            }
        });
    }

    public void setSleepTime(BleTaskListener listener, long napStart, long napEnd, long sleepStart, long wakeUp) {
        if (connected != null) {
            napFrom = minuteOfDay(napStart);
            napTo = minuteOfDay(napEnd);
            sleepFrom = minuteOfDay(sleepStart);
            sleepTo = minuteOfDay(wakeUp);
        }
        answer(listener, "setSleepTime");
    }

    public void openHeartrateTest(BleTaskListener listener, int seconds) {
        if (connected != null) {
            heartRateUntil = SystemClock.elapsedRealtime() + seconds * 1000L;
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
        answer(listener, "openHeartrateTest");
    }

    public void closeHeartrateTest(BleTaskListener listener) {
        heartRateUntil = 0;
        handler.removeCallbacks(tick);
        answer(listener, "closeHeartrateTest");
    }

    public void getNewSportMsg(BleTaskListener listener) {
        answer(listener, sportJson());
    }

    public void syncUserMsgToDevice(BleTaskListener listener, int sex, int height, float age, float weight, int unit, String userId) {
        if (connected != null) {
            this.height = height > 0 ? height : this.height;
            this.weight = weight > 0 ? weight : this.weight;
        }
        answer(listener, "syncUserMsgToDevice");
    }

    /** Reports progress in quarters, then today's data, then the end of the sync. */
    public void syncAllBandData(final BleSyncProgressListener listener) {
        if (connected == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed("device not connected");
                }
            }, TIMEOUT_MS);
            return;
        }
        for (int i = 0; i <= 4; i++) {
            final int progress = i * 25;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.progress(progress);
                    if (progress == 100) {
                        listener.syctodayDataOver();
                        listener.onSuccess(sportJson());
                    }
                }
            }, 200L * i);
        }
    }

    /** Sleep of the night that ends on the given day plus the nap, from the times set by setSleepTime. */
    public void getDaySleepInfo(long day, BleTaskListener listener) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        // Durations come from the times set, not from band records: the default 22:00 to 07:00
        // gives (420 - 1320 + 1440) % 1440 = 540 minutes, plus 0 for the unset nap, and deep sleep
        // is 20 to 34 percent of that, by day of year.
        long total = (sleepTo - sleepFrom + 1440) % 1440 + (napTo - napFrom + 1440) % 1440;
        long deep = total * (20 + c.get(Calendar.DAY_OF_YEAR) % 15) / 100;
        JSONObject json = new JSONObject();
        json.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()));
        json.put("deepDuration", deep);
        json.put("lightDuration", total - deep);
        answer(listener, json.toJSONString());
    }

    private void connectBand(final String address) {
        connected = address;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DeviceStateListener l : listeners) {
                    l.connect(address);
                    l.pushBatteryPower(battery());
                }
            }
        });
    }

    /** The band answers a task only while connected; otherwise the task times out. */
    private void answer(final BleTaskListener listener, final String result) {
        if (connected == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed("device not connected");
                }
            }, TIMEOUT_MS);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }

    /** Today's totals: about 8 steps a minute between 07:00 and 22:00; distance in metres, calorie in calories. */
    private String sportJson() {
        // Totals are worked out from the clock and the stored height and weight, not counted: at
        // 12:00 with the defaults 170 and 60, 300 minutes give 2400 steps, 1693 m and 105237
        // calories.
        int awake = Math.max(0, Math.min(minuteOfDay(System.currentTimeMillis()), 22 * 60) - 7 * 60);
        int steps = awake * 8;
        int distance = Math.round(steps * height * 0.415f / 100);
        JSONObject json = new JSONObject();
        json.put("steps", steps);
        json.put("distance", distance);
        json.put("calorie", Math.round(weight * distance * 1.036f));
        json.put("sleep", (sleepTo - sleepFrom + 1440) % 1440);
        json.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis()));
        return json.toJSONString();
    }

    /**
     * Heart rate follows the clock rather than a sensor, swinging between 60 and 84 over about 6.3
     * minutes.
     */
    private int heartRate() {
        return 72 + (int) Math.round(12 * Math.sin(System.currentTimeMillis() / 60000.0));
    }

    /**
     * Battery follows the clock rather than a measured charge, falling from 100 at midnight to 41
     * at 23:59.
     */
    private int battery() {
        return 100 - minuteOfDay(System.currentTimeMillis()) * 60 / 1440;
    }

    private static int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }
}
