/*
 * Checks the SDK's session rules on a separately built SoltaNorSdk that reuses the shared
 * configuration: login expiry from a saved preference, and logout while another connection holds
 * the database. It also checks the event bus's delivery and a duplicate send against the shared
 * SoltaNor instance. The duplicate-send test needs the local server and a listener that it removes
 * afterwards.
 */
package com.soltanor.chatbot.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.soltanor.chatbot.app.AppTestSupport;
import com.soltanor.chatbot.sdk.core.bus.BusEvent;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.model.BotMessage;
import com.soltanor.chatbot.sdk.core.model.SendableMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session rules that launch, sign-out and logout rest on, on an SDK of this test's own. */
@RunWith(RobolectricTestRunner.class)
public class SoltaNorSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLoginExpiresAfterItsSavedExpiryTimeAndIsExpiredWithNone() {
        SoltaNorSdk sdk = sdk();
        SharedPreferences prefs = sdk.preferences();
        // With no saved expiry time the login counts as expired; a time one minute ahead is valid,
        // and one millisecond in the past is expired again.
        prefs.edit().remove("loginExpiryTime").apply();
        assertTrue(sdk.isLogInExpired());
        prefs.edit().putLong("loginExpiryTime", System.currentTimeMillis() + 60000).apply();
        assertFalse(sdk.isLogInExpired());
        prefs.edit().putLong("loginExpiryTime", System.currentTimeMillis() - 1).apply();
        assertTrue(sdk.isLogInExpired());
    }

    @Test
    public void logoutKeepsTheLoginWhileTheStoreIsLockedAndClearsItAfterwards() {
        SoltaNorSdk sdk = sdk();
        // Stores both access tokens so that there is a login for logout to keep or clear.
        sdk.preferences().edit().putString("access_token_history", "h").putString("access_token_message", "m").apply();
        sdk.storage().messages().addMessages(Collections.singletonList(
                BotMessage.create(1L, "kept", "local-user", 1L, null, null, null, 0L, null, "FIDO")));
        // Another connection holds the write lock, as another process using the database would.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(app.getDatabasePath("banfieldaskspotsdk.db").getPath(), null, 0);
        other.beginTransaction();
        // With the write lock held elsewhere, logout reports failure and the login stays.
        assertFalse(sdk.logoutUser());
        assertTrue(sdk.isLoggedIn());
        other.endTransaction();
        other.close();
        // Once the lock is released, the message stored before the failed logout is still there.
        assertEquals(1, sdk.storage().messages().allMessages().size());
        assertTrue(sdk.logoutUser());
        assertFalse(sdk.isLoggedIn());
        // A successful logout clears the login and the stored messages together.
        assertTrue(sdk.storage().messages().allMessages().isEmpty());
    }

    @Test
    public void aBusListenerGetsAnEventSentRightAfterItSubscribesAndStillListensAfterItThrows() throws Exception {
        // A bus of its own, so the shared one sees none of these events.
        SoltaNorBus bus = new SoltaNorBus();
        // Thread-safe list, since the listener may run on a different thread from the test's
        // polling.
        List<Object> got = new CopyOnWriteArrayList<>();
        bus.subscribe(7, new SoltaNorBus.BusListener() {
            @Override public <T> void onEvent(BusEvent<T> event) {
                got.add(event.data());
                // Throwing on the first event checks that a listener's exception does not stop the
                // second event from reaching it.
                if ("first".equals(event.data())) throw new IllegalStateException("listener fault");
            }
        });
        bus.send(BusEvent.create(7, "first"));
        bus.send(BusEvent.create(7, "second"));
        AppTestSupport.waitFor(() -> got.size() == 2);
        assertEquals(Arrays.asList("first", "second"), got);
    }

    @Test
    public void aQuestionSentTwiceBeforeTheQueueTakesItGoesToTheServerOnce() throws Exception {
        // The queued question is sent over HTTP, so the local server must be up.
        AppTestSupport.ensureServer();
        List<Long> delivered = new CopyOnWriteArrayList<>();
        SoltaNorBus.BusListener listener = new SoltaNorBus.BusListener() {
            @Override public <T> void onEvent(BusEvent<T> event) {
                long clientId = ((SendableMessage) event.data()).clientTempId();
                // Only client id 1 is recorded, so other traffic on the shared bus does not count.
                if (clientId == 1L) delivered.add(clientId);
            }
        };
        SoltaNor.bus().subscribe(2, listener);
        try {
            ask(1L);
            // Sent again with the same client id before the queue has taken the first copy.
            ask(1L);
            AppTestSupport.waitFor(() -> !delivered.isEmpty());
            // The queue has several threads, so a second copy would be on its way at the same time.
            Thread.sleep(1500);
            assertEquals(Collections.singletonList(1L), delivered);
        } finally {
            // Removed in finally so that the shared bus does not keep this listener for later
            // tests.
            SoltaNor.bus().unsubscribe(2, listener);
        }
    }

    private static void ask(long clientId) {
        String json = "{\"employee_id\":\"local-user\",\"body\":\"sick leave\",\"client_id\":" + clientId + ",\"category\":\"FIDO\"}";
        SoltaNor.dataSender().forMessages().sendMessage("local-user", "sick leave", clientId, "FIDO", "1", "1181", json);
    }

    private SoltaNorSdk sdk() {
        // A fresh SDK on the same application, reusing the shared SDK's configuration.
        SoltaNorSdk sdk = new SoltaNorSdk(app);
        sdk.config(SoltaNor.config());
        return sdk;
    }
}
