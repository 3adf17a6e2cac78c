package com.soltanor.chatbot.sdk.core.di.module;

import com.soltanor.chatbot.sdk.core.storage.SoltaNorDbManager;
import com.soltanor.chatbot.sdk.core.storage.MessageStore;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides MessageStore through provideMessageStore.
 */
public final class CommonConfigModule_ProvideMessageStoreFactory implements Factory<MessageStore> {
  private final CommonConfigModule module;

  private final Provider<SoltaNorDbManager> dbManagerProvider;

  private final Provider<Moshi> moshiProvider;

  public CommonConfigModule_ProvideMessageStoreFactory(
      CommonConfigModule module,
      Provider<SoltaNorDbManager> dbManagerProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.dbManagerProvider = dbManagerProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MessageStore get() {
    // The db manager and Moshi are resolved on every call, and the module builds a new store each
    // time. Sharing must come from how this factory is wrapped. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMessageStore(dbManagerProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageStore> create(
      CommonConfigModule module,
      Provider<SoltaNorDbManager> dbManagerProvider,
      Provider<Moshi> moshiProvider) {
    return new CommonConfigModule_ProvideMessageStoreFactory(module, dbManagerProvider, moshiProvider);
  }

  /**
   * Proxies {@link CommonConfigModule#provideMessageStore(SoltaNorDbManager, Moshi)}.
   */
  public static MessageStore proxyProvideMessageStore(
      CommonConfigModule instance,
      SoltaNorDbManager soltanorDbManager,
      Moshi moshi) {
    return instance.provideMessageStore(soltanorDbManager, moshi);
  }
}
