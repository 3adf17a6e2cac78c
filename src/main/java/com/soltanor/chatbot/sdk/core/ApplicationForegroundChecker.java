package com.soltanor.chatbot.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered with the Application for activity lifecycle callbacks. No caller reads any state from
 * it, so every callback is empty.
 */
public class ApplicationForegroundChecker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
