package com.soltanor.chatbot.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app in its host, as Android would, with the stand-in server: Robolectric creates the
 * application from the manifest, the launcher intent starts the first screen, each screen the app
 * starts is created in turn, and the main looper runs as time passes. Prints each screen reached
 * with the texts it shows, until no screen has started for 5 s and the main looper has nothing due
 * (at most 60 s per screen).
 * Not a test: surefire's default includes do not match this name. See README, "Run the app".
 */
public final class AppHost {

    private static final long REST_MS = 5000, STEP_MS = 50;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        // Robolectric's main thread never ends, so the host ends the JVM as surefire does.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        @Test
        public void run() throws Exception {
            AppTestSupport.ensureServer();
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (next != null) {
                Class<? extends Activity> cls =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity current = Robolectric.buildActivity(cls, next).setup().get();
                next = null;
                for (long quiet = 0; next == null && (quiet < REST_MS || !looperRests() && quiet < 12 * REST_MS);
                        quiet += STEP_MS) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
                    next = shadowOf(current).getNextStartedActivity();
                    if (next == null) next = shadowOf(app).getNextStartedActivity();
                    Thread.sleep(20);
                }
                print(current);
            }
        }

        private static boolean looperRests() {
            return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            texts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  -- dialog");
                texts(dialog.getWindow().getDecorView());
            }
        }

        private static void texts(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) System.out.println("  " + text);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
            }
        }
    }
}
