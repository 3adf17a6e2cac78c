/*
 * Supplies a Moshi instance to Dagger by calling SdkModule.provideMoshi() on every get() and
 * rejecting a null result with NullPointerException; no instance is cached here.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final SdkModule module;

  public SdkModule_ProvideMoshiFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return Preconditions.checkNotNull(module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create(SdkModule module) {
    return new SdkModule_ProvideMoshiFactory(module);
  }

  /** Proxies {@link SdkModule#provideMoshi()}. */
  public static Moshi proxyProvideMoshi(SdkModule instance) {
    // Skips the null check done in get() and returns whatever the module gives.
    return instance.provideMoshi();
  }
}
