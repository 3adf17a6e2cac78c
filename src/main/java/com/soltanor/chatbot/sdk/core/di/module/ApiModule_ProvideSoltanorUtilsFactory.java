/*
 * Supplies a Utils object by fetching the Application and SharedPreferences from their providers
 * and passing them to ApiModule.provideSoltanorUtils. Each get() repeats both lookups and the
 * module call.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached Utils, so any single shared instance depends on how the component wraps this
 * factory.
 */
public final class ApiModule_ProvideSoltanorUtilsFactory implements Factory<Utils> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApiModule_ProvideSoltanorUtilsFactory(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * The application provider is asked before the preferences provider. A null from the module is
   * rejected with a NullPointerException rather than returned.
   */
  @Override
  public Utils get() {
    return Preconditions.checkNotNull(
        module.provideSoltanorUtils(applicationProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor, typed as Factory.
   */
  public static Factory<Utils> create(
      ApiModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApiModule_ProvideSoltanorUtilsFactory(
        module, applicationProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link ApiModule#provideSoltanorUtils(Application, SharedPreferences)}. */
  public static Utils proxyProvideSoltanorUtils(
      ApiModule instance,
      Application application,
      SharedPreferences sharedPreferences) {
    // Runs the module method on the given values with no providers and no null check.
    return instance.provideSoltanorUtils(application, sharedPreferences);
  }
}
