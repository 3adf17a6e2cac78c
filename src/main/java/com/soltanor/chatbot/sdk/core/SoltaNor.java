/*
 * Static entry point to the SDK. init creates one SoltaNorSdk on its first call and applies the
 * config on every call; the other methods forward to that instance. Forwarding methods called
 * before init throw NullPointerException because the instance is still null. enableDebug and
 * isDebugEnabled only use a static flag and work at any time.
 */
package com.soltanor.chatbot.sdk.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.squareup.moshi.Moshi;

public final class SoltaNor {

    private static SoltaNorSdk soltanorSdk;
    private static boolean isDebugEnabled;

    /**
     * Only the first call's Application is used. Later calls reuse the existing instance and
     * replace just its configuration-based objects.
     */
    public static void init(Application application, SoltaNorConfig config) {
        if (soltanorSdk == null) {
            soltanorSdk = new SoltaNorSdk(application);
        }
        soltanorSdk.config(config);
    }

    public static void enableDebug() {
        isDebugEnabled = true;
    }

    public static boolean isLoggedIn() {
        return soltanorSdk.isLoggedIn();
    }

    public static boolean isLogInExpired() {
        return soltanorSdk.isLogInExpired();
    }

    public static SharedPreferences preferences() {
        return soltanorSdk.preferences();
    }

    public static boolean isDebugEnabled() {
        return isDebugEnabled;
    }

    public static Api api() {
        return soltanorSdk.api();
    }

    public static Moshi moshi() {
        return soltanorSdk.moshi();
    }

    public static Utils utils() {
        return soltanorSdk.getSoltanorUtils();
    }

    public static SoltaNorConfig config() {
        return soltanorSdk.config();
    }

    public static SoltaNorBus bus() {
        return soltanorSdk.bus();
    }

    public static DataSender dataSender() {
        return soltanorSdk.dataSender();
    }

    public static Storage storage() {
        return soltanorSdk.storage();
    }

    public static boolean logoutUser() {
       return soltanorSdk.logoutUser();
    }
}
