package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velreNex.FeeDoctorApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("server_base_url", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launcherWithoutTokenChecksVersionThenOpensChooseLogin() throws Exception {
        FeeDoctorApplication app = (FeeDoctorApplication) RuntimeEnvironment.getApplication();
        assertNotNull(FeeDoctorApplication.getDaoSession());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        WelcomeActivity welcome = (WelcomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        for (int i = 0; i < 500 && welcome.checkingVersion; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the stand-in answered the version check", welcome.checkingVersion);
        assertNotNull(welcome.updateUrl);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ChooseLoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ChooseLoginActivity.class, next).setup();
    }
}
