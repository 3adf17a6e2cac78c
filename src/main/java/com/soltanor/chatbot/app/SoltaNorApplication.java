/*
 * Sets up the app process: builds the dependency graph, injects this Application, then starts the
 * bot SDK with debug turned on and with its URLs and client values taken from string resources.
 * Injection runs first, so activityInjector returns a filled injector when activities ask for
 * injection.
 */
package com.soltanor.chatbot.app;

import android.app.Activity;
import android.app.Application;

import com.soltanor.chatbot.app.di.DaggerAppComponent;
import com.soltanor.chatbot.sdk.core.SoltaNor;
import com.soltanor.chatbot.sdk.core.SoltaNorConfig;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class SoltaNorApplication extends Application implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // The built component fills activityDispatchingAndroidInjector, which activityInjector
        // later returns.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
        initBotCore();
    }

    private void initBotCore() {
        // Debug mode is switched on before init, so it is already active while the SDK sets itself
        // up.
        SoltaNor.enableDebug();
        SoltaNor.init(this, getConfig());
    }

    private static void enabledStrictMode() {
    }

    private SoltaNorConfig getConfig() {
        // Every endpoint and client value comes from string resources, so switching environments
        // needs only resource changes.
        return SoltaNorConfig.builder()
                .apiUrl(getString(R.string.base_url))
                .apiHistoryUrl(getString(R.string.base_history_url))
                .loginUrl(getString(R.string.login_url))
                .clientId(getString(R.string.client_id))
                .redirectUri(getString(R.string.redirect_uri))
                .resourceUri(getString(R.string.resource_uri))
                .resourceUriForHistory(getString(R.string.resource_uri_history))
                .build();
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }
}
