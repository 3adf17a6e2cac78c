/*
 * Dagger module for app-wide objects. The constructor builds the Moshi instance, the database
 * manager and the bus once, and later provider methods return those same objects. The foreground
 * checker and SharedPreferences are created on first request and are @Singleton-scoped, so the
 * component reuses them. The scheduler provider is unscoped, so every injection gets a new one.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.ApplicationForegroundChecker;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.model.MyAdapterFactory;
import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.utils.rx.AppSchedulerProvider;
import com.soltanor.chatbot.sdk.core.utils.rx.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SdkModule {

    private Application application;
    private final Moshi moshi;
    private SoltaNorDbManager dbManager;
    private SoltaNorBus soltanorBus;

    public SdkModule(Application application) {
        this.application = application;
        // MyAdapterFactory is registered here, so every consumer that takes Moshi from this module
        // shares its adapters.
        this.moshi = new Moshi.Builder().add(MyAdapterFactory.create()).build();
        // Created eagerly from the application when the module is built, before any injection
        // takes place.
        this.dbManager = new SoltaNorDbManager(application);
        this.soltanorBus = new SoltaNorBus();
    }

    @Provides @Singleton Application provideApplication() {
        return application;
    }

    @Provides @Singleton ApplicationForegroundChecker provideApplicationForegroundChecker() {
        return new ApplicationForegroundChecker();
    }

    @Provides @Singleton SoltaNorDbManager provideSoltanorDbManager() {return dbManager;}

    @Provides @Singleton Moshi provideMoshi() {
        return moshi;
    }

    @Provides @Singleton SoltaNorBus provideSoltaNorBus() {
        return soltanorBus;
    }

    /**
     * Uses the Application from the graph, which is the one passed to this module's constructor.
     * The fixed file name and MODE_PRIVATE mean every caller reads and writes the same private
     * preferences file.
     */
    @Provides @Singleton SharedPreferences provideSharedPreferences(Application app) {
        return app.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * With no scope annotation, each injection point receives a new AppSchedulerProvider.
     */
    @Provides SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

}
