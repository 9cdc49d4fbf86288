package com.velreNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.util.SharedPrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Shared test fixture: the server stand-in on a free port (the app's base-URL setting points at
 * it), a registered and logged-in user, and main-looper pumping while replies arrive.
 */
public final class Fixture {

    public static StandInServer server;
    private static int phoneSeq = 100;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Fixture() {
    }

    public static synchronized void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("server_base_url", "http://127.0.0.1:" + server.port());
        }
    }

    /** Posts one call straight to the stand-in (test setup only) and returns the reply's data. */
    public static JSONObject call(String key, String... keyValues) throws Exception {
        startServer();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/julu/clientapi/" + key + ".page").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return reply.getJSONObject("data");
        }
    }

    /** Registers a new account on the stand-in and stores its session as the app's login does. */
    public static String login() throws Exception {
        String phone = String.format("138%08d", ++phoneSeq);
        String code = call("regist_get_maskcode_url", "phone", phone).getString("identifycode");
        call("regist_get_maskcode_verfiy_url", "phone", phone, "verifyCode", code);
        call("regist_url", "loginName", phone, "password", "secret1", "nickname", "Tester");
        String salt = call("account_check_url", "account", phone).getString("salt1");
        JSONObject data = call("login_url", "loginName", phone, "password", "secret1" + salt);
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("userId", data.getString("userid"));
        prefs.putString("token", data.getString("token"));
        prefs.putString("loginName", phone);
        prefs.putString("phone", phone);
        prefs.putString("nickname", data.getString("nickname"));
        prefs.putString("sex", data.getString("sex"));
        return phone;
    }

    public static void logout() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.remove("userId");
        prefs.remove("token");
    }

    /** Runs the main looper until the condition holds (replies come back on it), at most 5 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the main looper until no request of the app is out and every reply has been handled (late on a busy machine).
     * Checked again a moment later: a request handed to a new pool thread is counted only once that thread runs.
     */
    public static boolean settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) FeeDoctorApplication.getHttpClient().getThreadPool();
        BooleanSupplier idle = () -> pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle();
        boolean first = waitFor(idle);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            return false;
        }
        return waitFor(idle) && first;
    }

    /** A port on this machine that nothing listens on, for a server that can't be reached. */
    private static int closedPort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Runs the steps while the app's server can't be reached, then points the app at the stand-in again. */
    public static void unreachable(Runnable steps) throws java.io.IOException {
        System.setProperty("server_base_url", "http://127.0.0.1:" + closedPort());
        try {
            steps.run();
        } finally {
            System.setProperty("server_base_url", "http://127.0.0.1:" + server.port());
        }
    }

    /** Lets posted delays (splash timers, countdowns) run. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets a pager's slide run, frame by frame as the screen draws. */
    public static void slide(View any) {
        for (int frame = 0; frame < 20; frame++) {
            advance(30);
            any.getRootView().draw(new android.graphics.Canvas());
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Hands a start to a screen already open, as Android does for one it keeps a single copy of. */
    public static void newIntent(Activity screen, Intent intent) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                controller.newIntent(intent);
            }
        }
    }

    /** Destroys the screens opened so far, so their EventBus subscribers don't answer later tests' events. */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // screens left open by an earlier test belong to its Application and can't be torn down now
            if (controller.get().getApplication() == RuntimeEnvironment.getApplication()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
        // a fresh bus for the next test: subscribers the app left registered must not get its events
        try {
            java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Whether the screen's content shows this text, as a message (MessageToast) over it does. */
    public static boolean shows(Activity screen, String text) {
        return contains(screen.findViewById(android.R.id.content), text);
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (contains(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The screen that the given one started last, checked to be the expected one. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Whether the first view stands wholly above the second on the screen. */
    public static boolean above(View a, View b) {
        int[] p = new int[2], q = new int[2];
        a.getLocationOnScreen(p);
        b.getLocationOnScreen(q);
        return p[1] + a.getHeight() <= q[1];
    }

    /** Whether the fields show dots, not the password typed into them. */
    public static boolean hidden(Activity activity, int... ids) {
        for (int id : ids) {
            if (!(((TextView) activity.findViewById(id)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod)) {
                return false;
            }
        }
        return true;
    }

    /** Taps the view as a user could: scrolled into view, it is shown, has a width and a height and lies on the screen. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        DisplayMetrics screen = v.getResources().getDisplayMetrics();
        // ids made in code (View.generateViewId) have no resource name
        String name = v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " can't be tapped: " + v.getWidth() + "x" + v.getHeight(), v.isShown() && v.getWidth() > 0
                && v.getHeight() > 0 && v.getGlobalVisibleRect(seen) && seen.intersect(0, 0, screen.widthPixels, screen.heightPixels));
        v.performClick();
    }

    /** How many items a list shows, its headers and footers left out. */
    public static int items(android.widget.ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Yesterday's date as the diary keeps it (yyyy-MM-dd). */
    public static String yesterday() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 86400000L);
    }

    /** The row the list shows for the adapter's item at this position (headers skipped), or null while none is laid out there. */
    public static View row(android.widget.ListView list, int position) {
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Taps a list's row as a finger does (a touch the list turns into an item click), after the checks of {@link #tap}. */
    public static void tapRow(android.widget.AbsListView list, int position) {
        waitFor(() -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        tap(row);
        touch(list, row);
        advance(500);
    }

    /** A finger's pull down from the middle of the area, handed to the window. */
    public static void pull(View area) {
        int[] at = new int[2];
        area.getLocationInWindow(at);
        float x = at[0] + area.getWidth() / 2f, y = at[1] + area.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] { { android.view.MotionEvent.ACTION_DOWN, 0 }, { android.view.MotionEvent.ACTION_MOVE, 200 }, { android.view.MotionEvent.ACTION_UP, 200 } })
            area.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step[1], step[0], x, y + step[1], 0));
    }

    /** A finger's touch (down, then up) on the middle of one of the parent's children, handed to the parent. */
    public static void touch(ViewGroup parent, View child) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }
}
