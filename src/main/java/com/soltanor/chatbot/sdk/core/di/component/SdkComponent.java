/*
 * Root Dagger component built from SdkModule and scoped Singleton, so each of its six exposed
 * objects is created once per component. plus(CommonConfigModule) opens a per-user child that can
 * use these objects; DaggerSdkComponent is the implementation.
 */
package com.soltanor.chatbot.sdk.core.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.ApplicationForegroundChecker;
import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;
import com.soltanor.chatbot.sdk.core.di.module.CommonConfigModule;
import com.soltanor.chatbot.sdk.core.di.module.SdkModule;
import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.squareup.moshi.Moshi;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = SdkModule.class)
public interface SdkComponent {

    Application getApplication();

    ApplicationForegroundChecker getApplicationForegroundChecker();

    Moshi getMoshi();

    SoltaNorBus getSoltaNorBus();

    SharedPreferences getSharedPrefs();

    SoltaNorDbManager getSoltanorDbManager();

    CommonConfigComponent plus(CommonConfigModule module);
}
