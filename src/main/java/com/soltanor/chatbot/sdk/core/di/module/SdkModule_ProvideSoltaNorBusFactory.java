package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.bus.SoltaNorBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls SdkModule.provideSoltaNorBus() on every get(). Whether callers share one bus depends on
 * scoping outside this class.
 */
public final class SdkModule_ProvideSoltaNorBusFactory implements Factory<SoltaNorBus> {
  private final SdkModule module;

  public SdkModule_ProvideSoltaNorBusFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SoltaNorBus get() {
    // Turns a null bus into an immediate NullPointerException instead of a later failure.
    return Preconditions.checkNotNull(module.provideSoltaNorBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoltaNorBus> create(SdkModule module) {
    return new SdkModule_ProvideSoltaNorBusFactory(module);
  }

  /** Proxies {@link SdkModule#provideSoltaNorBus()}. */
  public static SoltaNorBus proxyProvideSoltaNorBus(SdkModule instance) {
    return instance.provideSoltaNorBus();
  }
}
