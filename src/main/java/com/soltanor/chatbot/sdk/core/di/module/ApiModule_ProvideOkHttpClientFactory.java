/*
 * Supplies an OkHttpClient by taking a SharedPreferences and a SoltaNorConfig from their providers
 * and passing them to ApiModule.provideOkHttpClient. Each get() resolves both inputs again and
 * runs the module method again.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import android.content.SharedPreferences;

import com.soltanor.chatbot.sdk.core.SoltaNorConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from SharedPreferences and SoltaNorConfig. Both API factories take their
 * client through a Provider of this type.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  /**
   * Asked on every get(), so the module receives whatever preferences object this provider yields
   * at that moment.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<SoltaNorConfig> configProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<SoltaNorConfig> configProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
  }

  /**
   * The preferences provider is asked before the config provider. A null client from the module is
   * turned into a NullPointerException with the message given here.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(prefsProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the same three arguments as the constructor.
   */
  public static Factory<OkHttpClient> create(
      ApiModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<SoltaNorConfig> configProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, prefsProvider, configProvider);
  }

  /** Proxies {@link ApiModule#provideOkHttpClient(SharedPreferences, SoltaNorConfig)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      ApiModule instance,
      SharedPreferences prefs,
      SoltaNorConfig config) {
    // Bypasses both providers and the null check and hands the given values straight to the
    // module.
    return instance.provideOkHttpClient(prefs, config);
  }
}
