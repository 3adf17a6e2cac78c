/*
 * Supplies a SendableMessageStore. On each get() it fetches a SoltaNorDbManager and a Moshi, in
 * that order, and passes both to CommonConfigModule.provideSendableMessageStore. That method
 * constructs a new store on every call, and this factory keeps none, so reuse relies on the scope
 * applied around it.
 */
package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.storage.SendableMessageStore;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonConfigModule_ProvideSendableMessageStoreFactory implements Factory<SendableMessageStore> {
  private final CommonConfigModule module;

  private final Provider<SoltaNorDbManager> dbManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public CommonConfigModule_ProvideSendableMessageStoreFactory(
      CommonConfigModule module,
      Provider<SoltaNorDbManager> dbManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.dbManagerProvider = dbManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Re-resolves both providers on every call. A null store is turned into a NullPointerException
   * with the message shown.
   */
  @Override
  public SendableMessageStore get() {
    return Preconditions.checkNotNull(
        module.provideSendableMessageStore(dbManagerProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a factory over the module and providers without calling any of them.
   */
  public static Factory<SendableMessageStore> create(
      CommonConfigModule module,
      Provider<SoltaNorDbManager> dbManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new CommonConfigModule_ProvideSendableMessageStoreFactory(
        module, dbManagerProvider, moshiProvider);
  }

  /**
   * Proxies {@link CommonConfigModule#provideSendableMessageStore(SoltaNorDbManager, Moshi)}.
   */
  public static SendableMessageStore proxyProvideSendableMessageStore(
      CommonConfigModule instance,
      SoltaNorDbManager soltanorDbManager,
      Moshi moshi) {
    // Calls the module directly with the given values, skipping the providers and the null check.
    return instance.provideSendableMessageStore(soltanorDbManager, moshi);
  }
}
