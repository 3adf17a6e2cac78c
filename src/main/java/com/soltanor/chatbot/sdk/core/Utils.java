/*
 * Saves and reads the login token expiry time in the given SharedPreferences.
 */
package com.soltanor.chatbot.sdk.core;

import android.app.Application;
import android.content.SharedPreferences;

public class Utils {
    private SharedPreferences pref;
    private Application application;

    public Utils(Application application, SharedPreferences pref) {
        this.application = application;
        this.pref = pref;
    }

    public void saveTokenExpiryTime(long expiryTime) {
        // apply writes asynchronously. The value is visible at once to readers of the same
        // preferences but may not yet be on disk.
        pref.edit().putLong(Constants.LOGIN_EXPIRY_TIME, expiryTime).apply();
    }

    public long getTokenExpiryTime() {
        // Returns 0 when nothing has been saved.
        return pref.getLong(Constants.LOGIN_EXPIRY_TIME, 0);
    }
}
