/*
 * Declares which activities Dagger may inject, each through its own PerActivity-scoped
 * subcomponent built from the module named beside it.
 */
package com.soltanor.chatbot.app.di;

import com.soltanor.chatbot.app.PerActivity;
import com.soltanor.chatbot.app.home.ChatActivity;
import com.soltanor.chatbot.app.home.ChatActivityModule;
import com.soltanor.chatbot.app.splash.SplashActivity;
import com.soltanor.chatbot.app.splash.SplashActivityModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Module to contribute activities for dagger to inject dependencies
 */
@Module
public abstract class ActivityBuilderModule {

    /**
     * SplashActivity gets a PerActivity-scoped injector that uses the SplashActivityModule
     * bindings.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = SplashActivityModule.class)
    abstract SplashActivity bindSplashActivity();

    /**
     * ChatActivity is handled the same way, using the ChatActivityModule bindings.
     */
    @PerActivity
    @ContributesAndroidInjector(modules = ChatActivityModule.class)
    abstract ChatActivity bindChatActivity();

}
