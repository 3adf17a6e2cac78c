/*
 * Factory for the event bus binding, shaped like the navigator factory: each get call builds a new
 * RxEventBus through AppModule and fails on null, and this factory keeps no instance itself.
 */
package com.soltanor.chatbot.app.di;

import com.soltanor.chatbot.app.rxevent.RxEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxEventBusFactory implements Factory<RxEventBus> {
  private static final AppModule_ProvideRxEventBusFactory INSTANCE = new AppModule_ProvideRxEventBusFactory();

  @Override
  public RxEventBus get() {
    return Preconditions.checkNotNull(
        AppModule.provideRxEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxEventBus> create() {
    return INSTANCE;
  }

  /**
   * Skips the null check that get applies.
   */
  public static RxEventBus proxyProvideRxEventBus() {
    return AppModule.provideRxEventBus();
  }
}
