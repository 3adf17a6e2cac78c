/*
 * Holds the SDK's dependency graph and the objects built from it. The constructor builds the
 * application-wide SdkComponent and registers its foreground checker for activity lifecycle
 * callbacks. config derives a CommonConfigComponent and then an ApiComponent from it, and rebuilds
 * Api, Storage and DataSender. Login state is kept in shared preferences under two token keys.
 * Getters for config-built objects return null, or throw, until config has run.
 */
package com.soltanor.chatbot.sdk.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.di.component.ApiComponent;
import com.soltanor.chatbot.sdk.core.di.component.CommonConfigComponent;
import com.soltanor.chatbot.sdk.core.di.component.DaggerSdkComponent;
import com.soltanor.chatbot.sdk.core.di.component.SdkComponent;
import com.soltanor.chatbot.sdk.core.di.module.ApiModule;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule;
import com.soltanor.chatbot.sdk.core.logging.TimberThreadDebugTree;
import com.squareup.moshi.Moshi;

import timber.log.Timber;

final class SoltaNorSdk {

    private final Application application;
    private final SdkComponent sdkComponent;
    private final SdkModule sdkModule;
    private CommonConfigComponent commonConfigComponent;
    private SoltaNorConfig soltanorConfig;
    private ApiComponent apiComponent;
    private Api api;
    private DataSender dataSender;
    private Storage storage;

    SoltaNorSdk(Application application) {
        // Plants a debug tree on each construction. SoltaNor creates one instance, so the tree is
        // planted once.
        Timber.plant(new TimberThreadDebugTree());
        this.application = application;
        this.sdkModule = new SdkModule(application);
        this.sdkComponent = DaggerSdkComponent.builder()
                .sdkModule(sdkModule)
                .build();
        this.application.registerActivityLifecycleCallbacks(
                sdkComponent.getApplicationForegroundChecker());
    }

    /**
     * Order matters: apiComponent is a subcomponent of commonConfigComponent, and Api, Storage and
     * DataSender need both to exist. Each call replaces all of them, and objects taken earlier
     * keep the old graph.
     */
    public void config(SoltaNorConfig config) {
        destroyOldConfiguration();
        soltanorConfig = config;
        commonConfigComponent = sdkComponent.plus(new CommonConfigModule(config));
        apiComponent = commonConfigComponent.plus(new ApiModule());
        api = new Api(apiComponent);
        storage = new Storage(commonConfigComponent);
        dataSender = new DataSender(apiComponent, commonConfigComponent, sdkComponent);
    }

    private void destroyOldConfiguration() {

    }

    public SoltaNorConfig config() {
        return this.soltanorConfig;
    }

    /**
     * The user counts as logged in only when both token keys exist; either key alone gives false.
     */
    public boolean isLoggedIn() {
        return (sdkComponent.getSharedPrefs().contains("access_token_message")
                && sdkComponent.getSharedPrefs().contains("access_token_history"));

    }

    public SharedPreferences preferences() {
        return sdkComponent.getSharedPrefs();
    }

    public Api api() {
        return api;
    }

    public Moshi moshi() {
        return sdkComponent.getMoshi();
    }

    public SoltaNorBus bus() {
        return sdkComponent.getSoltaNorBus();
    }

    public DataSender dataSender() {
        return dataSender;
    }

    public Storage storage() {
        return storage;
    }

    /**
     * Reads from apiComponent, so calling this before config throws NullPointerException.
     */
    public Utils getSoltanorUtils() {
        return apiComponent.getSoltaNorUtils();
    }

    /**
     * Preferences are cleared only when clearData reports success; otherwise nothing is removed
     * and false is returned. apply writes in the background, so true can be returned before the
     * change reaches disk.
     */
    public boolean logoutUser() {
        boolean isSuccess = false;
        if (storage.clearData(sdkComponent.getSoltanorDbManager())) {
            commonConfigComponent.getSharedPreferences()
                    .edit()
                    .remove("access_token_message")
                    .remove("access_token_history")
                    .remove("loginExpiryTime")
                    .remove("user_id")
                    .remove("first_name")
                    .apply();
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * The expiry is compared with currentTimeMillis, so it must be in epoch milliseconds. A time
     * equal to the expiry still counts as not expired.
     */
    public boolean isLogInExpired() {
        long currentTime = System.currentTimeMillis();
        long expiryTime = getSoltanorUtils().getTokenExpiryTime();
        return currentTime > expiryTime;
    }
}
