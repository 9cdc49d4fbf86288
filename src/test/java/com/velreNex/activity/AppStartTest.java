package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.Fixture;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        Fixture.startServer();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void launcherWithoutTokenChecksVersionThenOpensChooseLogin() throws Exception {
        Fixture.logout();
        FeeDoctorApplication app = (FeeDoctorApplication) RuntimeEnvironment.getApplication();
        assertNotNull(FeeDoctorApplication.getDaoSession());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        WelcomeActivity welcome = (WelcomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue("the stand-in answered the version check", Fixture.waitFor(() -> !welcome.checkingVersion));
        assertNotNull(welcome.updateUrl);

        Fixture.advance(4000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ChooseLoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ChooseLoginActivity.class, next).setup();
    }
}
