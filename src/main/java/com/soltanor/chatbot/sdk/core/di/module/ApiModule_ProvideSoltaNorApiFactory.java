/*
 * Supplies a SoltaNorApi to the injection graph. It draws a SoltaNorConfig, an OkHttpClient and a
 * Moshi from three providers on every get() and passes them to ApiModule.provideSoltaNorApi.
 * Because every input is fetched anew on each call, an unscoped client or Moshi provider hands the
 * module a different object each time.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.api.SoltaNorApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies SoltaNorApi from ApiModule. It caches nothing, so any reuse of one instance depends on
 * how the caller wraps this factory.
 */
public final class ApiModule_ProvideSoltaNorApiFactory implements Factory<SoltaNorApi> {
  private final ApiModule module;

  private final Provider<SoltaNorConfig> configProvider;

  /**
   * Asked on each get(), after the config provider and before the Moshi provider, because Java
   * evaluates arguments left to right.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_ProvideSoltaNorApiFactory(
      ApiModule module,
      Provider<SoltaNorConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * A null API from the module throws a NullPointerException carrying the message below, instead
   * of being passed on to dependants.
   */
  @Override
  public SoltaNorApi get() {
    return Preconditions.checkNotNull(
        module.provideSoltaNorApi(configProvider.get(), okHttpClientProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the four-argument constructor; no provider is touched until get().
   */
  public static Factory<SoltaNorApi> create(
      ApiModule module,
      Provider<SoltaNorConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new ApiModule_ProvideSoltaNorApiFactory(
        module, configProvider, okHttpClientProvider, moshiProvider);
  }

  /** Proxies {@link ApiModule#provideSoltaNorApi(SoltaNorConfig, OkHttpClient, Moshi)}. */
  public static SoltaNorApi proxyProvideSoltaNorApi(
      ApiModule instance,
      SoltaNorConfig config,
      OkHttpClient okHttpClient,
      Moshi moshi) {
    // Passes ready-made config, client and Moshi straight to the module, with no providers
    // involved and no null check.
    return instance.provideSoltaNorApi(config, okHttpClient, moshi);
  }
}
