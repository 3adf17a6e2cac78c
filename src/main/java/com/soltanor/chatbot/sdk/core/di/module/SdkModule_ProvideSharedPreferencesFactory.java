/*
 * Dagger factory for SharedPreferences: get() pulls the Application from its provider, hands it to
 * the module and checks the result for null.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds SharedPreferences from the Application, resolving the Application on every get().
 */
public final class SdkModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SdkModule module;

  /**
   * Resolved lazily on each get(), so the Application binding is not needed when this factory is
   * built.
   */
  private final Provider<Application> appProvider;

  public SdkModule_ProvideSharedPreferencesFactory(
      SdkModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      SdkModule module, Provider<Application> appProvider) {
    return new SdkModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  /** Proxies {@link SdkModule#provideSharedPreferences(Application)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      SdkModule instance, Application app) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideSharedPreferences(app);
  }
}
