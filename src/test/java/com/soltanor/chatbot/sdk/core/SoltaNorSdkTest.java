package com.soltanor.chatbot.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.soltanor.chatbot.sdk.core.model.BotMessage;

import java.util.Collections;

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
        sdk.preferences().edit().putString("access_token_history", "h").putString("access_token_message", "m").apply();
        sdk.storage().messages().addMessages(Collections.singletonList(
                BotMessage.createDummy(1L, "kept", "local-user", 1L, null, null, null, 0L, null, "FIDO")));
        // Another connection holds the write lock, as another process using the database would.
        SQLiteDatabase other = SQLiteDatabase.openDatabase(app.getDatabasePath("banfieldaskspotsdk.db").getPath(), null, 0);
        other.beginTransaction();
        assertFalse(sdk.logoutUser());
        assertTrue(sdk.isLoggedIn());
        other.endTransaction();
        other.close();
        assertEquals(1, sdk.storage().messages().allMessages().size());
        assertTrue(sdk.logoutUser());
        assertFalse(sdk.isLoggedIn());
        assertTrue(sdk.storage().messages().allMessages().isEmpty());
    }

    private SoltaNorSdk sdk() {
        SoltaNorSdk sdk = new SoltaNorSdk(app);
        sdk.config(SoltaNor.config());
        return sdk;
    }
}
