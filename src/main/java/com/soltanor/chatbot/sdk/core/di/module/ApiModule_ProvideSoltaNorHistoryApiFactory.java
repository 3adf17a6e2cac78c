/*
 * Supplies a SoltaNorHistoryApi. On every get() it resolves config, client and Moshi from their
 * providers in that order and passes them to ApiModule.provideSoltaNorHistoryApi. Its result is
 * the input that the ConversationsRequest factory draws through its API provider.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.SoltaNorConfig;
import com.soltanor.chatbot.sdk.core.api.SoltaNorHistoryApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies SoltaNorHistoryApi from ApiModule, built from the same config, client and Moshi inputs
 * as SoltaNorApi. No instance is kept here.
 */
public final class ApiModule_ProvideSoltaNorHistoryApiFactory implements Factory<SoltaNorHistoryApi> {
  private final ApiModule module;

  private final Provider<SoltaNorConfig> configProvider;

  /**
   * If this provider yields the same client that the SoltaNorApi factory receives, both APIs share
   * one client; this factory itself neither enforces nor prevents that.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiModule_ProvideSoltaNorHistoryApiFactory(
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
   * Each call resolves all three providers and asks the module again. A null result is replaced by
   * a NullPointerException with the message given.
   */
  @Override
  public SoltaNorHistoryApi get() {
    return Preconditions.checkNotNull(
        module.provideSoltaNorHistoryApi(configProvider.get(), okHttpClientProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory from the module and three providers without resolving any of them.
   */
  public static Factory<SoltaNorHistoryApi> create(
      ApiModule module,
      Provider<SoltaNorConfig> configProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new ApiModule_ProvideSoltaNorHistoryApiFactory(
        module, configProvider, okHttpClientProvider, moshiProvider);
  }

  /**
   * Proxies {@link ApiModule#provideSoltaNorHistoryApi(SoltaNorConfig, OkHttpClient, Moshi)}.
   */
  public static SoltaNorHistoryApi proxyProvideSoltaNorHistoryApi(
      ApiModule instance,
      SoltaNorConfig config,
      OkHttpClient okHttpClient,
      Moshi moshi) {
    // Direct call into the module with caller-supplied values, bypassing providers and the null
    // check.
    return instance.provideSoltaNorHistoryApi(config, okHttpClient, moshi);
  }
}
