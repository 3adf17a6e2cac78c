package com.soltanor.chatbot.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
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
}
