package com.soltanor.chatbot.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.soltanor.chatbot.app.home.categoryscreen;
import com.soltanor.chatbot.app.login.AskSpotLoginActivity;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.sdk.core.SoltaNor;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the stand-in server, waiting with the main looper running, following started screens. */
public final class AppTestSupport {

    public static final int SERVER_PORT = 18089;
    private static Process server;

    private AppTestSupport() {}

    /** Starts stubs/server/StubServer.java once per test run, unless something already listens on its port. */
    public static synchronized void ensureServer() throws Exception {
        if (listening()) return;
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(SERVER_PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 30000;
        while (!listening()) {
            if (System.currentTimeMillis() > end || !server.isAlive()) fail("stand-in server did not start");
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", SERVER_PORT)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper (its clock moving 50 ms a turn) until the condition gives a non-null, non-false value. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** Waits for the screen that the activity starts, checks its class and creates it as Android would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) throws Exception {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }

    /**
     * Starts the app from its launcher with no login (the SDK outlives a test, so an earlier test's
     * login is logged out first) and returns the login screen it reaches.
     */
    public static AskSpotLoginActivity openLoginScreen() throws Exception {
        ensureServer();
        SoltaNor.logoutUser();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        return follow(splash, AskSpotLoginActivity.class).get();
    }

    /** Signs in with the login screen's button, as a user would, and returns the category screen it opens. */
    public static categoryscreen signIn() throws Exception {
        AskSpotLoginActivity login = openLoginScreen();
        login.findViewById(R.id.sign_in).performClick();
        return follow(login, categoryscreen.class).get();
    }
}
