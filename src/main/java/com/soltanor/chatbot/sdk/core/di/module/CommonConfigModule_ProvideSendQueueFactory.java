/*
 * Supplies the named send queue by calling CommonConfigModule.provideSendQueue, which builds a new
 * RunnablesQueue on every call. This factory stores nothing, so reuse of one queue relies on the
 * scope wrapping it.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.RunnablesQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonConfigModule_ProvideSendQueueFactory implements Factory<RunnablesQueue> {
  private final CommonConfigModule module;

  public CommonConfigModule_ProvideSendQueueFactory(CommonConfigModule module) {
    this.module = module;
  }

  /**
   * A null queue from the module leads to a NullPointerException with this message.
   */
  @Override
  public RunnablesQueue get() {
    return Preconditions.checkNotNull(
        module.provideSendQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RunnablesQueue> create(CommonConfigModule module) {
    return new CommonConfigModule_ProvideSendQueueFactory(module);
  }

  /** Proxies {@link CommonConfigModule#provideSendQueue()}. */
  public static RunnablesQueue proxyProvideSendQueue(CommonConfigModule instance) {
    // Returns the module result directly without the null check.
    return instance.provideSendQueue();
  }
}
