/*
 * Dagger factory that exposes the module's Application as an injectable Provider.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SdkModule.provideApplication() on every get(), with no caching in this class.
 */
public final class SdkModule_ProvideApplicationFactory implements Factory<Application> {
  private final SdkModule module;

  public SdkModule_ProvideApplicationFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A null from the module throws NullPointerException with this message instead of reaching
    // injected fields.
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(SdkModule module) {
    return new SdkModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link SdkModule#provideApplication()}. */
  public static Application proxyProvideApplication(SdkModule instance) {
    // Calls the module directly and skips the null check that get() applies.
    return instance.provideApplication();
  }
}
