/*
 * Supplies a SendableFeedbackStore. On each get() it draws a SoltaNorDbManager and then a Moshi
 * from their providers and passes them to CommonConfigModule.provideSendableFeedbackStore. Since
 * that module method builds a new store each time, one shared store depends on the scope wrapping
 * this factory.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.storage.SendableFeedbackStore;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonConfigModule_ProvideSendableFeedbackStoreFactory implements Factory<SendableFeedbackStore> {
  private final CommonConfigModule module;

  private final Provider<SoltaNorDbManager> dbManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public CommonConfigModule_ProvideSendableFeedbackStoreFactory(
      CommonConfigModule module,
      Provider<SoltaNorDbManager> dbManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.dbManagerProvider = dbManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Both providers are asked on every call. If the module returns null, a NullPointerException
   * carrying the message replaces it.
   */
  @Override
  public SendableFeedbackStore get() {
    return Preconditions.checkNotNull(
        module.provideSendableFeedbackStore(dbManagerProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor. Nothing is resolved until get() runs.
   */
  public static Factory<SendableFeedbackStore> create(
      CommonConfigModule module,
      Provider<SoltaNorDbManager> dbManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new CommonConfigModule_ProvideSendableFeedbackStoreFactory(
        module, dbManagerProvider, moshiProvider);
  }

  /**
   * Proxies {@link CommonConfigModule#provideSendableFeedbackStore(SoltaNorDbManager, Moshi)}.
   */
  public static SendableFeedbackStore proxyProvideSendableFeedbackStore(
      CommonConfigModule instance,
      SoltaNorDbManager soltanorDbManager,
      Moshi moshi) {
    // Hands caller-supplied values to the module with no providers and no null check.
    return instance.provideSendableFeedbackStore(soltanorDbManager, moshi);
  }
}
