package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SdkModule.provideSoltanorDbManager() on every get(). No instance is kept here, so sharing
 * one manager relies on outside scoping.
 */
public final class SdkModule_ProvideSoltanorDbManagerFactory implements Factory<SoltaNorDbManager> {
  private final SdkModule module;

  public SdkModule_ProvideSoltanorDbManagerFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SoltaNorDbManager get() {
    // A null manager fails here with NullPointerException.
    return Preconditions.checkNotNull(module.provideSoltanorDbManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoltaNorDbManager> create(SdkModule module) {
    return new SdkModule_ProvideSoltanorDbManagerFactory(module);
  }

  /** Proxies {@link SdkModule#provideSoltanorDbManager()}. */
  public static SoltaNorDbManager proxyProvideSoltanorDbManager(SdkModule instance) {
    return instance.provideSoltanorDbManager();
  }
}
