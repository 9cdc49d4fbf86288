/*
 * Robolectric tests for the app's background jobs: start-up, crash reports, medicine and follow-up
 * alarms, the hourly sport alarm, step detection and counting, the daily upload and push
 * broadcasts. setUp logs in through Fixture and nulls the static singleton instances of the
 * reminder managers, so each test builds fresh ones against its own application. close tears the
 * fixture down. Helpers find scheduled alarms by target service and request code, drain
 * started-service intents, build dates, insert medicine settings and drive a sensor with a sine
 * wave in real time.
 */
package com.velreNex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velreNex.CrashHandler;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.activity.MainActivity;
import com.velreNex.dailysport.SportReminderManager;
import com.velreNex.dao.ConsultaionSet;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.dao.service.SportMeasureDao;
import com.velreNex.mode.StepSyncModel;
import com.velreNex.remind.RemindManager;
import com.velreNex.remind.ReminderNotifier;
import com.velreNex.step.BinderStepService;
import com.velreNex.step.StepObserver;
import com.velreNex.step.StepService;
import com.velreNex.step.SyncTimeSlot;
import com.velreNex.step.sensor.StepSensorListener;
import com.velreNex.step.sensor.StepSensorProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;

/** Jobs J1–J7 (start-up, crash reports, reminders, step counting and upload, push broadcasts) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private FeeDoctorApplication app;
    private String phone;

    @Before
    public void setUp() throws Exception {
        phone = Fixture.login();
        app = (FeeDoctorApplication) RuntimeEnvironment.getApplication();
        // one application per process on a device; here each test has its own
        for (Class<?> c : new Class<?>[] {RemindManager.class, ReminderNotifier.class, SportReminderManager.class}) {
            // Without this, a singleton created in an earlier test would keep that test's
            // application and alarms.
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
    }

    @After
    public void close() {
        Fixture.closeAll();
    }

    private AlarmManager alarms() {
        return app.getSystemService(AlarmManager.class);
    }

    /**
     * Matches on both the target service class and the PendingIntent request code. Reminders use
     * setting id × 10 plus the dose index, so for id 7 the 08:00 and 20:00 doses are codes 70 and
     * 71. Returns null when no alarm matches.
     */
    private ScheduledAlarm alarm(Class<?> service, long requestCode) {
        for (ScheduledAlarm a : shadowOf(alarms()).getScheduledAlarms()) {
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(service.getName())
                    && shadowOf(a.operation).getRequestCode() == requestCode) {
                return a;
            }
        }
        return null;
    }

    private Intent started(Class<?> service) {
        // Consumes the queue of started services: intents before the match are dropped, so a later
        // call only sees services started afterwards. Returns null once the queue is empty.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.getComponent().getClassName().equals(service.getName())) {
                return i;
            }
        }
        return null;
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Formats in the default time zone, so the date agrees with the at() timestamps used for
        // alarm times.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static long at(String date, String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + time).getTime();
    }

    private static UseMedicineSet medicine(String name, int frequency, String start, String end, String... times) {
        UseMedicineSet s = new UseMedicineSet();
        s.setMedicineName(name);
        s.setFrequency(frequency);
        s.setStartRemindTime(start);
        s.setEndRemindTime(end);
        s.setFirstUse(times[0]);
        // Times beyond those given are stored as null, so a setting can list more times than its
        // frequency uses.
        s.setTwoUse(times.length > 1 ? times[1] : null);
        s.setThirdUse(times.length > 2 ? times[2] : null);
        FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().insert(s);
        return s;
    }

    /** Feeds accelerometer readings every 20 ms for the given time: z swings by amp (m/s²) with the period (real time, as the detector reads it). */
    private static void shake(Consumer<float[]> sink, float amp, long period, long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        // The loop runs on elapsed wall time, not on a sample count, so a slow host sends fewer
        // samples over the same duration.
        for (long t = 0; t < millis; t = System.currentTimeMillis() - start) {
            // The z axis is gravity plus the swing. With period 300 ms and samples every 20 ms,
            // one cycle is about 15 samples, so 3900 ms of walking holds 13 cycles.
            sink.accept(new float[] {0.3f, 0.2f, 9.8f + amp * (float) Math.sin(2 * Math.PI * t / period)});
            Thread.sleep(20);
        }
    }

    public static class StepSink {
        public int steps;

        public void onEvent(StepSyncModel model) {
            // Adds up every posted model, so the sum matches the count only if each model carries
            // the steps added since the previous one.
            steps += model.steps;
        }
    }

    /** J1: start-up installs the crash handler, opens the database, the http client and image loader, and starts the reminder service. */
    @Test
    public void j1StartUpInitialises() {
        assertTrue(Thread.currentThread().getUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(FeeDoctorApplication.getDaoSession().getUseMedicineSetDao());
        assertNotNull(FeeDoctorApplication.getHttpClient());
        assertTrue(ImageLoader.getInstance().isInited());
        // Draining the started services shows the reminder alarm service was started by start-up
        // with its action.
        assertEquals(RemindAlarmService.remindAlarmAction, started(RemindAlarmService.class).getAction());
    }

    /** J2: an uncaught exception is written with the device info to the crash folder and uploaded as a type-1 report. */
    @Test
    public void j2CrashIsSavedAndUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashHandler handler = (CrashHandler) Thread.currentThread().getUncaughtExceptionHandler();
        // The unique marker picks this crash out of older logs in the crash folder and out of the
        // server's report table.
        String marker = "boom-" + System.nanoTime();
        // uncaughtException saves the log, then ends the process: the test stops before the exit
        ReflectionHelpers.callInstanceMethod(handler, "saveCrashLog", ClassParameter.from(Throwable.class, new IllegalStateException(marker)));
        File dir = new File(ReflectionHelpers.<String>getField(handler, "sdcardPath"), "feedoctor/crash");
        String log = null;
        // Several files may exist, so the one containing the marker wins.
        for (File f : dir.listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            log = text.contains(marker) ? text : log;
        }
        assertTrue(log.contains("VersionName = ") && log.contains("IllegalStateException"));
        List<JSONObject> reports = ReflectionHelpers.callInstanceMethod(Fixture.server, "table", ClassParameter.from(String.class, "crash"));
        // The upload is asynchronous, so the live table is polled, and read under the server's
        // lock while it may be written.
        assertTrue(Fixture.waitFor(() -> {
            synchronized (Fixture.server) {
                return reports.stream().anyMatch(r -> "1".equals(r.getString("type")) && r.getString("content").contains(marker));
            }
        }));
    }

    /** J3: the alarm service schedules each dose; the fired alarm starts the reminder service, which shows the notification. */
    @Test
    public void j3MedicineReminderAlarmNotifies() {
        UseMedicineSet set = medicine("舒利迭" + System.nanoTime() % 1000, 2, day(0), day(5), "08:00", "20:00");
        Robolectric.buildService(RemindAlarmService.class, new Intent(RemindAlarmService.remindAlarmAction)).create().startCommand(0, 1);
        // Code id × 10 + 1 is the second dose, 20:00, which the notification text must name.
        assertTrue(Fixture.waitFor(() -> alarm(RemindService.class, set.getId() * 10 + 1) != null));
        shadowOf(alarms()).fireAlarm(alarm(RemindService.class, set.getId() * 10 + 1));
        Intent fired = started(RemindService.class);
        // The fired alarm only records a start intent, so the test runs RemindService itself with
        // that intent.
        Robolectric.buildService(RemindService.class, fired).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertTrue(Fixture.waitFor(() -> shadowOf(nm).getNotification(ReminderNotifier.NOTIFY_ID) != null));
        Notification n = shadowOf(nm).getNotification(ReminderNotifier.NOTIFY_ID);
        assertEquals("服药提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("请您在20:00服用" + set.getMedicineName() + "药!", n.extras.getString(Notification.EXTRA_TEXT));
    }

    /** Reminder rules: doses repeat daily from the start date at the first `frequency` times, none past the end date; a follow-up reminds from N days before the visit every `interval` days; checkReminds drops ended settings. */
    @Test
    public void remindSchedulingRules() throws Exception {
        UseMedicineSet future = medicine("A", 2, day(3), day(10), "08:00", "20:00", "12:00");
        UseMedicineSet ended = medicine("B", 1, day(-10), day(-1), "08:00");
        // This setting ends today at 00:00, a time already past, so its next dose would fall
        // tomorrow, after the end.
        UseMedicineSet lastDay = medicine("C", 1, day(-3), day(0), "00:00");
        ConsultaionSet visit = new ConsultaionSet();
        visit.setVisitDateTime(day(10));
        visit.setInterval("2");
        visit.setRemindTime("09:00");
        // The visit is on day +10 and reminders start 3 days before, so the first falls on day +7
        // at 09:00 and then repeats every 2 days.
        visit.setStartRemindTime(3);
        FeeDoctorApplication.getDaoSession().getConsultaionSetDao().insert(visit);

        RemindManager.getInstance(app).updateReminds();
        ScheduledAlarm morning = alarm(RemindService.class, future.getId() * 10);
        assertEquals(at(day(3), "08:00"), morning.triggerAtTime);
        assertEquals(AlarmManager.INTERVAL_DAY, morning.interval);
        // Frequency 2 uses the first two of the three times, so 20:00 is index 1 and 12:00 is
        // never scheduled.
        assertEquals(at(day(3), "20:00"), alarm(RemindService.class, future.getId() * 10 + 1).triggerAtTime);
        assertNull("frequency 2 leaves the third time out", alarm(RemindService.class, future.getId() * 10 + 2));
        assertNull(alarm(RemindService.class, ended.getId() * 10));
        assertNull("the next dose would fall after the end date", alarm(RemindService.class, lastDay.getId() * 10));
        ScheduledAlarm followUp = alarm(RemindService.class, visit.getId() * 10 + 5);
        assertEquals(at(day(7), "09:00"), followUp.triggerAtTime);
        assertEquals(2 * AlarmManager.INTERVAL_DAY, followUp.interval);

        // The setting that ended yesterday is deleted. The one ending today is kept, and the
        // future setting keeps its alarm.
        RemindManager.getInstance(app).checkReminds();
        assertNull(FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().load(ended.getId()));
        assertNotNull(FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().load(lastDay.getId()));
        assertNotNull(alarm(RemindService.class, future.getId() * 10));
    }

    /** J4: the sport alarm service sets an hourly alarm from the next whole hour that starts the step-saving service. */
    @Test
    public void j4SportAlarmStartsHourlyStepSaving() {
        SportAlarmService.startSportAlarm(app);
        // startSportAlarm only records a start, so the service is built from that intent to run
        // the scheduling.
        Robolectric.buildService(SportAlarmService.class, started(SportAlarmService.class)).create().startCommand(0, 1);
        assertTrue(Fixture.waitFor(() -> alarm(SportCalculateService.class, 0) != null));
        ScheduledAlarm hourly = alarm(SportCalculateService.class, 0);
        assertEquals(AlarmManager.INTERVAL_HOUR, hourly.interval);
        long now = System.currentTimeMillis();
        // The trigger must fall within the coming hour and on a whole minute, and firing it must
        // start the step-saving service.
        assertTrue(hourly.triggerAtTime > now && hourly.triggerAtTime <= now + AlarmManager.INTERVAL_HOUR);
        assertEquals(0, hourly.triggerAtTime % 60000);
        shadowOf(alarms()).fireAlarm(hourly);
        assertNotNull(started(SportCalculateService.class));
    }

    /** J5: both step services count a walk from the accelerometer (app totals, posted models, bound listener); screen-off keeps the sensor registered. */
    @Test
    public void j5StepServicesCountWalk() throws Exception {
        SensorManager sm = app.getSystemService(SensorManager.class);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // An accelerometer must be registered with the shadow manager before the services start,
        // or they would find no sensor to listen to.
        shadowOf(sm).addSensor(acc);
        StepService.start(app);
        ServiceController<StepService> counting =
                Robolectric.buildService(StepService.class, started(StepService.class)).create();
        ServiceController<BinderStepService> bound = Robolectric.buildService(BinderStepService.class).create();
        int[] total = {0};
        ((BinderStepService.LocalBinder) bound.get().onBind(new Intent())).getService().setListener(new BinderStepService.ServiceListener() {
            public void onStepsChanged(int stepSum) {
                total[0] = stepSum;
            }

            public void onDistanceChanged(float distance) {
            }
        });
        StepSink sink = new StepSink();
        EventBus.getDefault().register(sink);
        try {
            // Events go to every registered listener, so both services hear the same readings
            // through the shared sensor provider.
            Consumer<float[]> sensor = v -> shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(v).build());
            shake(sensor, 0.02f, 300, 1200); // standing still
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // Runs the work the screen-off broadcast queued, so the check that follows sees its
            // effect.
            Fixture.advance(0);
            assertTrue(shadowOf(sm).hasListener(StepSensorProvider.getInstance()));
            shake(sensor, 4f, 300, 3900); // walking
        } finally {
            EventBus.getDefault().unregister(sink);
        }
        int steps = app.getStepCount();
        // About 13 swing cycles, less the start-up steps the detector holds back, give the 8–13
        // window. The app total, the binder listener and the event bus must all agree.
        assertTrue("steps " + steps, steps >= 8 && steps <= 13);
        assertEquals(steps, total[0]);
        assertEquals(steps, sink.steps);
        // Each step counts as 0.00055 of distance, so 10 steps give 0.0055, within 1e-5.
        assertEquals(steps * 0.00055f, app.getDistance(), 1e-5);
        counting.destroy();
        bound.destroy();
        // Once both services are destroyed, the sensor listener must be gone.
        assertFalse(shadowOf(sm).hasListener(StepSensorProvider.getInstance()));
    }

    /** A step service stopped and started again counts each step once, and a stopped one's listener hears no more steps. */
    @Test
    public void restartedStepServicesCountEachStepOnce() throws Exception {
        SensorManager sm = app.getSystemService(SensorManager.class);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(acc);
        int[] stale = {0};
        // The first pair is created and destroyed before any reading, so its listener must stay at
        // 0 while the second pair counts the walk.
        ServiceController<StepService> stopped = Robolectric.buildService(StepService.class).create();
        ServiceController<BinderStepService> unbound = Robolectric.buildService(BinderStepService.class).create();
        unbound.get().setListener(new BinderStepService.ServiceListener() {
            public void onStepsChanged(int stepSum) {
                stale[0] = stepSum;
            }

            public void onDistanceChanged(float distance) {
            }
        });
        stopped.destroy();
        unbound.destroy();
        ServiceController<StepService> counting = Robolectric.buildService(StepService.class).create();
        ServiceController<BinderStepService> bound = Robolectric.buildService(BinderStepService.class).create();
        // Measures the difference, since the app total may already hold steps from setup.
        int before = app.getStepCount();
        Consumer<float[]> sensor = v -> shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(v).build());
        shake(sensor, 0.02f, 300, 1200); // standing still
        shake(sensor, 4f, 300, 3900); // walking
        int steps = app.getStepCount() - before;
        assertTrue("steps " + steps, steps >= 8 && steps <= 13);
        assertEquals(0, stale[0]);
        counting.destroy();
        bound.destroy();
    }

    /** Step rules: jitter is no step; a walk is reported once eight steps came in time (all eight at once), then step by step; too-fast shaking adds nothing. */
    @Test
    public void stepDetectionRules() throws Exception {
        StepSensorListener listener = new StepSensorListener();
        List<Integer> reports = new ArrayList<>();
        listener.addObserver(new StepObserver() {
            public void onStepsChanged(int value) {
                reports.add(value);
            }

            public void reset() {
            }
        });
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Consumer<float[]> sensor = v -> listener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(acc).setValues(v).build());
        shake(sensor, 0.05f, 300, 1200);
        // A 0.05 swing is treated as jitter and reports nothing.
        assertTrue(reports.isEmpty());
        shake(sensor, 4f, 300, 3900);
        // The first report holds eight steps at once, then each further step arrives alone.
        assertEquals(Integer.valueOf(8), reports.get(0));
        int walked = reports.stream().mapToInt(Integer::intValue).sum();
        assertTrue("steps " + walked, walked >= 8 && walked <= 13);
        // A 120 ms period is faster than a walk, so at most one more step may be added.
        shake(sensor, 4f, 120, 1200); // only its first crossing may still pass for the walk's last step
        assertTrue(reports.stream().mapToInt(Integer::intValue).sum() <= walked + 1);
    }

    /** J6: the hourly service stores the counted steps locally and, in a submit hour, uploads the day's total to the server. */
    @Test
    public void j6DailyStepsUploaded() throws Exception {
        DaoFactory.getInstance().getDao(SportMeasureDao.class).deleteAll();
        app.addSteps(1234);
        app.addDistance(0.68f);
        SyncTimeSlot noon = SyncTimeSlot.SLOT_12;
        // SLOT_12 is static, so it is pointed at the current hour to make now a submit hour and
        // restored in finally for the other tests.
        SyncTimeSlot.SLOT_12 = new SyncTimeSlot(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)); // now is a submit hour
        try {
            SportCalculateService service = Robolectric.buildService(SportCalculateService.class).create().startCommand(0, 1).get();
            // A released wake lock is taken as the sign that the service finished saving and
            // uploading.
            assertTrue(Fixture.waitFor(() -> service.wakeLock != null && !service.wakeLock.isHeld()));
        } finally {
            SyncTimeSlot.SLOT_12 = noon;
        }
        // The in-memory step count is reset after being stored.
        assertEquals(0, app.getStepCount());
        JSONArray week = Fixture.call("daily_report_url", "loginName", phone).getJSONArray("steps");
        // The server returns a week of days with today last, at index 6.
        assertEquals(day(0), week.getJSONObject(6).getString("date"));
        assertEquals(1234, week.getJSONObject(6).getIntValue("stepCount"));
    }

    /** J7: a push broadcast makes the main screen ask the server again: messages read elsewhere clear the me-tab badge. */
    @Test
    public void j7PushBroadcastRefreshesBadge() throws Exception {
        MainActivity main = Fixture.open(MainActivity.class);
        // The server fixture starts with two unread messages for this user.
        assertTrue(Fixture.waitFor(() -> main.unreadMsgCount == 2));
        JSONArray msgs = Fixture.call("my_msg_url", "loginName", phone, "pullType", "down").getJSONArray("list");
        for (int i = 0; i < msgs.size(); i++) {
            // Status 1 marks each message read on the server, without the screen knowing.
            Fixture.call("msg_status_url", "loginName", phone, "id", msgs.getJSONObject(i).getString("id"), "status", "1");
        }
        app.sendBroadcast(new Intent("com.velreNex.receivenotification"));
        assertTrue(Fixture.waitFor(() -> main.unreadMsgCount == 0));
        // With no unread messages, the me tab goes back to its plain icon.
        assertEquals(R.drawable.selector_bar_me, shadowOf(main.meTab.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
