/*
 * Finds the launcher activity through the package manager and builds it up to resumed. It lets the
 * main looper run for about four seconds, then follows each screen started from the latest one
 * until none is left. Finally it prints the last screen's visible view tree, depth first, giving
 * each TextView's text and other views' resource ids.
 */
package com.velreNex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host: Robolectric boots the Application named in the manifest and the
 * launcher activity against the running server stand-in, follows the start path and prints what
 * the first screen shows. Not part of the test run; README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @SuppressWarnings("unchecked")
    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velreNex");
        // The cast is unchecked, which the suppression on run covers.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launcher: " + screen.getClass().getSimpleName());
        // Each round sleeps 10 ms of real time and advances 10 ms of looper time. Background
        // threads and posted delays both progress for about 4 s.
        for (int i = 0; i < 400; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Intent next;
        // Each recorded start is taken once, and only the starts of the most recently built screen
        // are read next.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(c, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("first screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        // Buttons, EditTexts and CheckBoxes are TextViews too, so they print with their text.
        // Other views print only when they have an id.
        if (v instanceof TextView) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + id + ": " + ((TextView) v).getText());
        } else if (!id.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
