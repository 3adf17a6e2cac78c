/*
 * Binds app-wide objects: the Application serves as the Context, and the component shares one
 * event bus and one navigator.
 */
package com.soltanor.chatbot.app.di;

import android.app.Application;
import android.content.Context;

import com.soltanor.chatbot.app.AppNavigator;
import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for singleton dependency objects
 */
@Module
public abstract class AppModule {

    /**
     * Any request for a Context receives the bound Application instance.
     */
    @Binds
    abstract Context provideContext(Application application);

    @Singleton
    @Provides
    static RxEventBus provideRxEventBus() {
        return new RxEventBus();
    }

    @Singleton
    @Provides
    static AppNavigator provideAppNavigator() {
        return new AppNavigator();
    }

}
