/*
 * Supplies the SoltaNorConfig held by CommonConfigModule, calling provideSoltanorConfig on every
 * get(). That method always returns the object given to the module's constructor.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.SoltaNorConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonConfigModule_ProvideSoltanorConfigFactory implements Factory<SoltaNorConfig> {
  private final CommonConfigModule module;

  public CommonConfigModule_ProvideSoltanorConfigFactory(CommonConfigModule module) {
    this.module = module;
  }

  /**
   * A null here means the module was built with a null config. In that case checkNotNull throws a
   * NullPointerException carrying this message.
   */
  @Override
  public SoltaNorConfig get() {
    return Preconditions.checkNotNull(
        module.provideSoltanorConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SoltaNorConfig> create(CommonConfigModule module) {
    return new CommonConfigModule_ProvideSoltanorConfigFactory(module);
  }

  /** Proxies {@link CommonConfigModule#provideSoltanorConfig()}. */
  public static SoltaNorConfig proxyProvideSoltanorConfig(CommonConfigModule instance) {
    // Returns the module's config with no null check.
    return instance.provideSoltanorConfig();
  }
}
